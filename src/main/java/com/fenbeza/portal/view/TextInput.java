/*
 * Builds and runs a framed text field whose optional header and footer are picked by a bit mask.
 * withFlags stores the mask and returns a Builder, whose build inflates the matching layout, finds
 * the child views, copies its settings to the edit field and registers the focus and text
 * listeners. After that, focus changes and edits choose a State and push its color resource to the
 * separator, counter, header and sometimes the footer, while the floating label moves up or down.
 * A pending text takes the footer's place and blocks focus color changes until the first focused
 * edit restores the footer text. build must run before the view is used, since most members throw
 * while the inner views are unset.
 */
package com.fenbeza.portal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.GravityCompat;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

import bridge.ColorIds;
import app.bridge.DimenIds;
import app.bridge.DrawableIds;
import bridge.LayoutIds;
import app.bridge.ViewIds;
import app.util.ContextExtensionsKt;
import app.util.DimensionKt;
import app.util.DrawableKt;
import app.util.GeometryUtils;

public final class TextInput extends FrameLayout implements TextWatcher {
    /**
     * Created only when the HEADER part is present, so it stays null for the other layouts and
     * every use checks it first.
     */
    private LabelAnimator floatingLabel;
    private ColorableTextView headerText;
    /**
     * Message shown in the footer instead of footerText; while it is non-empty, focus changes
     * leave the colors as they are. It is set to null after the first focused edit.
     */
    private String pendingText;
    private String footerText;
    private ColorableTextView footerView;
    private AugmentedEditText editText;
    private Separator separator;
    /**
     * Mask of Part flags set by withFlags; hasPart tests single bits, while inflateViews compares
     * the whole value.
     */
    private byte partFlags;
    /**
     * Height in pixels taken from the inflated layout's dimension; onMeasure forces it, so it is 0
     * until build runs.
     */
    private int minHeight;
    private CharCounter charCounter;
    private AppCompatCheckBox passwordIcon;
    /**
     * Counts focused edits only while the edit field has augmentation, so the first such edit can
     * be skipped.
     */
    private int augmentedCount;

    public enum State {
        /**
         * Each constant carries a color resource id, not a resolved color; applyState passes the
         * id on unchanged.
         */
        NORMAL(ColorIds.colorNormal),
        FOCUSED(ColorIds.colorFocused),
        ERROR(ColorIds.colorError),
        ;


        private final int colorRes;
        State(int colorRes) {
            this.colorRes = colorRes;
        }
        public final int getColorRes() { return colorRes; }
    }

    public enum Part {
        /**
         * Distinct bits, so parts can be OR-ed: HEADER plus FOOTER gives 6.
         */
        INPUT((byte) 1),
        HEADER((byte) 2),
        FOOTER((byte) 4),
        ;


        private final byte flag;
        Part(byte flag) {
            this.flag = flag;
        }
        public final byte getFlag() { return flag; }
    }

    public enum InputType {
        /**
         * Codes are passed unchanged to setInputType, and togglePasswordVisibility compares them
         * for exact equality.
         */
        TEXT(655360),
        PASSWORD(129),
        INTEGER(2),
        FLOAT(8194),
        ;
        private final int code;
        InputType(int code) {
            this.code = code;
        }
        public final int getCode() { return code; }
    }

    public TextInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clickable so the whole frame takes touch events, not only the inner edit field.
        this.setClickable(true);
    }

    private boolean hasPart(Part part) {
        return (this.partFlags & part.getFlag()) != 0;
    }

    /**
     * False when there is no counter, so layouts without a footer never count as out of range.
     */
    private boolean isCounterInvalid() {
        return this.charCounter != null && this.charCounter.isOutOfRange();
    }

    private boolean hasPendingText() {
        return this.pendingText != null && this.pendingText.length() > 0;
    }

    /**
     * Focus gain colors the parts FOCUSED and raises the label; focus loss colors them NORMAL and
     * lowers the label only if the field is empty. Neither color change happens while pending text
     * is shown or the counter is out of range, so error colors persist. The separator line
     * animates in every case.
     */
    private void handleFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!hasPendingText()) {
                if (!isCounterInvalid()) {
                    State state = State.FOCUSED;
                    if (this.separator == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, this.separator, this.charCounter, this.headerText);
                }
            }
            if (hasPart(Part.HEADER)) {
                if (this.floatingLabel != null) {
                    this.floatingLabel.animate(true);
                }
            }
        } else {
            if (!hasPendingText()) {
                if (!isCounterInvalid()) {
                    State state = State.NORMAL;
                    if (this.separator == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, this.separator, this.charCounter, this.headerText);
                }
            }
            // A field holding text keeps its label raised after losing focus, so it does not
            // overlap the value.
            if (hasPart(Part.HEADER) && getEditText().getRealLength() == 0) {
                if (this.floatingLabel != null) {
                    this.floatingLabel.animate(false);
                }
            }
        }
        if (this.separator == null) {
            throw new UninitializedPropertyAccessException("separator");
        }
        this.separator.animateLine();
    }

    /**
     * Switches between the PASSWORD and TEXT codes and keeps the checkbox checked while the text
     * is visible. Any other input type is left alone, but focus and cursor are still restored.
     */
    private void togglePasswordVisibility() {
        // Saved first because setInputType can move the cursor; setSelection puts it back at the
        // same index.
        int cursorPos = getEditText().getSelectionStart();
        if (getEditText().getInputType() == InputType.PASSWORD.getCode()) {
            getEditText().setInputType(InputType.TEXT.getCode());
            if (this.passwordIcon == null) {
                throw new UninitializedPropertyAccessException("passwordIcon");
            }
            this.passwordIcon.setChecked(true);
        } else if (getEditText().getInputType() == InputType.TEXT.getCode()) {
            getEditText().setInputType(InputType.PASSWORD.getCode());
            if (this.passwordIcon == null) {
                throw new UninitializedPropertyAccessException("passwordIcon");
            }
            this.passwordIcon.setChecked(false);
        }

        getEditText().requestFocus();
        getEditText().setSelection(cursorPos);
    }

    /**
     * A null or empty footerText clears the footer instead of leaving an older message in it.
     */
    private void updateFooterText() {
        if (this.footerText != null && this.footerText.length() > 0) {
            if (this.footerView != null) {
                this.footerView.setText(this.footerText);
            }
        } else if (this.footerView != null) {
            this.footerView.setText("");
        }
    }

    /**
     * Null entries are skipped, so callers can pass charCounter, headerText or footerView even
     * when the current layout lacks them.
     */
    private void applyState(State state, SelectionListener... listeners) {
        int colorRes = state.getColorRes();
        for (SelectionListener listener : listeners) {
            if (listener != null) {
                listener.onIndexSelected(colorRes);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (getEditText().isFocused()) {
            // With augmentation, the first change (setting the augmented text) is ignored
            if (getEditText().getHasAugmentation() && this.augmentedCount++ <= 0) {
                return;
            }

            if (hasPart(Part.FOOTER)) {
                Intrinsics.checkNotNull(this.charCounter);
                // ERROR when setCount rejects the new length, unless pending text is shown with a
                // counter that is still in range; every other case, including an accepted length,
                // gives FOCUSED.
                if (!this.charCounter.setCount(getEditText().getRealLength())
                        && (!hasPendingText() || isCounterInvalid())) {
                    State state = State.ERROR;
                    if (this.separator == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, this.separator, this.charCounter, this.headerText);
                } else {
                    State state = State.FOCUSED;
                    if (this.separator == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, this.separator, this.charCounter, this.headerText);
                }
            }

            // The first focused edit ends the pending message: the footer gets NORMAL color and
            // footerText back, and pendingText is cleared so this runs once.
            if (hasPendingText()) {
                applyState(State.NORMAL, this.footerView);
                updateFooterText();
                this.pendingText = null;
            }
        } else if (hasPart(Part.FOOTER)) {
            if (this.charCounter != null) {
                if (this.charCounter.setCount(getEditText().getRealLength())) {
                    return;
                }
                State state = State.ERROR;
                if (this.separator == null) {
                    throw new UninitializedPropertyAccessException("separator");
                }
                applyState(state, this.separator, this.charCounter, this.headerText);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasPart(Part.FOOTER)) {
            Intrinsics.checkNotNull(this.charCounter);
            // Pending text forces ERROR even when the length is accepted, and here the footer
            // itself is colored too.
            if (!this.charCounter.setCount(getEditText().getRealLength()) || hasPendingText()) {
                State state = State.ERROR;
                if (this.separator == null) {
                    throw new UninitializedPropertyAccessException("separator");
                }
                applyState(state, this.separator, this.charCounter, this.footerView, this.headerText);
            }
            if (hasPendingText()) {
                if (this.footerView != null) {
                    this.footerView.setText(this.pendingText);
                }
            } else {
                updateFooterText();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), this.minHeight);
    }

    /**
     * Must run before build, since inflateViews reads partFlags to pick a layout; the Builder is
     * an inner class bound to this view.
     */
    public final Builder withFlags(byte flags) {
        this.partFlags = flags;
        return new Builder();
    }

    public final AugmentedEditText getEditText() {
        if (this.editText == null) {
            throw new UninitializedPropertyAccessException("editText");
        }
        return this.editText;
    }

    /**
     * Returns the edit field's real text, the same source the counter's length comes from.
     */
    public final String getValue() {
        return getEditText().getRealText();
    }

    /**
     * Collects settings with defaults (TEXT, empty strings, counter limits 0, no IME action,
     * gravity 0) and applies them all at once in build.
     */
    public final class Builder {
        private InputType inputType = InputType.TEXT;
        private String headerText = "";
        private String pendingText = "";
        private int counterWarnThreshold;
        private int counterMax;
        private String footerText = "";
        private String augmentedText = "";
        private String augmPre = "";
        private String augmPost = "";
        private Integer imeAction;
        private int gravity;

        /**
         * Draws the resource into an iconSize by iconSize ARGB bitmap, so both check states get a
         * fixed square icon at the same size.
         */
        private Drawable createIconDrawable(int resId) {
            int iconSize = TextInput.this.getResources().getDimensionPixelSize(DimenIds.passwordIconSize);
            Context context = TextInput.this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Drawable drawable = DrawableKt.getDrawableOrThrow(
                    ContextExtensionsKt.wrapDrawableContext(context), resId);
            drawable.setBounds(0, 0, iconSize, iconSize);

            Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
            Canvas canvas = new Canvas(bitmap);
            drawable.draw(canvas);

            return new BitmapDrawable(TextInput.this.getResources(), bitmap);
        }

        private void setPasswordIconDrawables(Drawable normalDrawable, Drawable checkedDrawable) {
            if (TextInput.this.passwordIcon == null) {
                throw new UninitializedPropertyAccessException("passwordIcon");
            }
            StateListDrawable stateListDrawable = new StateListDrawable();
            // Order matters: StateListDrawable uses the first matching entry, and the empty state
            // set matches any state, so the checked entry must come first.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
            stateListDrawable.addState(new int[0], normalDrawable);
            TextInput.this.passwordIcon.setButtonDrawable(stateListDrawable);
        }

        public final Builder setPendingText(String pendingText) {
            this.pendingText = pendingText;
            return this;
        }

        public final Builder setGravity2(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public final Builder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }

        public final Builder setInputType2(InputType type) {
            Intrinsics.checkNotNullParameter(type, "inputType");
            this.inputType = type;
            return this;
        }

        public final Builder setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }

        public final Builder setCounterWarnThreshold(int counterWarnThreshold) {
            this.counterWarnThreshold = counterWarnThreshold;
            return this;
        }

        public final Builder setCounterMax(int counterMax) {
            this.counterMax = counterMax;
            return this;
        }

        public final Builder setAugmentation(String augmPre, String augmPost) {
            Intrinsics.checkNotNullParameter(augmPre, "augmPre");
            Intrinsics.checkNotNullParameter(augmPost, "augmPost");
            this.augmPre = augmPre;
            this.augmPost = augmPost;
            return this;
        }

        public final Builder setAugmentedText2(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.augmentedText = text;
            return this;
        }

        public final Builder setAction2(Integer imeAction) {
            this.imeAction = imeAction;
            return this;
        }

        /**
         * Chooses a layout by exact mask value: 1, 2, 4 or 6. Any other mask inflates nothing
         * here, and the lookups below then rely on children already present; if none are found,
         * the null checks throw.
         */
        private void inflateViews() {
            byte flags = partFlags;
            if (flags == Part.INPUT.getFlag()) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInput, TextInput.this);
                // The input-only layout has no header, footer or counter, so those fields stay
                // null.
                TextInput.this.minHeight = TextInput.this.getResources().getDimensionPixelSize(DimenIds.textInputHeight);
            } else if (flags == Part.HEADER.getFlag()) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInputHeader, TextInput.this);
                TextInput.this.minHeight = TextInput.this.getResources().getDimensionPixelSize(DimenIds.textInputHeaderHeight);
                TextInput.this.headerText = TextInput.this.findViewById(ViewIds.headerText);
            } else if (flags == Part.FOOTER.getFlag()) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInputFooter, TextInput.this);
                TextInput.this.minHeight = TextInput.this.getResources().getDimensionPixelSize(DimenIds.textInputFooterHeight);
                TextInput.this.footerView = TextInput.this.findViewById(ViewIds.footerText);
                TextInput.this.charCounter = TextInput.this.findViewById(ViewIds.charCounter);
            } else if (flags == (byte) (Part.HEADER.getFlag() | Part.FOOTER.getFlag())) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInputHeaderFooter, TextInput.this);
                TextInput.this.minHeight = TextInput.this.getResources().getDimensionPixelSize(DimenIds.textInputHeaderFooterHeight);
                TextInput.this.headerText = TextInput.this.findViewById(ViewIds.headerText);
                TextInput.this.footerView = TextInput.this.findViewById(ViewIds.footerText);
                TextInput.this.charCounter = TextInput.this.findViewById(ViewIds.charCounter);
            }

            // The password icon, separator and edit field are looked up for every layout, so each
            // layout must contain all three.
            View passwordIconView = TextInput.this.findViewById(ViewIds.passwordIcon);
            Intrinsics.checkNotNullExpressionValue(passwordIconView, "findViewById(...)");
            TextInput.this.passwordIcon = (AppCompatCheckBox) passwordIconView;
            View separatorView = TextInput.this.findViewById(ViewIds.separator);
            Intrinsics.checkNotNullExpressionValue(separatorView, "findViewById(...)");
            TextInput.this.separator = (Separator) separatorView;
            View editTextView = TextInput.this.findViewById(ViewIds.editText);
            Intrinsics.checkNotNullExpressionValue(editTextView, "findViewById(...)");
            TextInput.this.editText = (AugmentedEditText) editTextView;
        }

        public final TextInput build() {
            // Runs first because every later step uses editText, passwordIcon, headerText or
            // charCounter, which it sets.
            inflateViews();

            TextInput.this.pendingText = this.pendingText;
            TextInput.this.footerText = this.footerText;
            TextInput.this.getEditText().setAction(this.imeAction);
            TextInput.this.getEditText().setInputType(this.inputType.getCode());
            TextInput.this.getEditText().setAugmentedText(this.augmentedText);
            TextInput.this.getEditText().setAugmPre(this.augmPre);
            TextInput.this.getEditText().setAugmPost(this.augmPost);
            // Layout direction 0 is left-to-right, so START and END gravity are resolved to LEFT
            // and RIGHT.
            TextInput.this.getEditText().setGravity(GravityCompat.getAbsoluteGravity(this.gravity, 0));

            // The listeners are added only after the text, augmentation and input type are set, so
            // those setup calls do not reach handleFocusChange or afterTextChanged.
            TextInput.this.getEditText().setOnFocusChangeListener((view, hasFocus) ->
                    TextInput.this.handleFocusChange(view, hasFocus));
            TextInput.this.getEditText().addTextChangedListener(TextInput.this);

            // Only a PASSWORD field shows the toggle icon; other types leave it in whatever
            // visibility the layout gives it.
            if (this.inputType == InputType.PASSWORD) {
                Drawable normalDrawable = createIconDrawable(DrawableIds.passwordIconNormal);
                Drawable focusedDrawable = createIconDrawable(DrawableIds.passwordIconChecked);
                setPasswordIconDrawables(normalDrawable, focusedDrawable);

                if (TextInput.this.passwordIcon == null) {
                    throw new UninitializedPropertyAccessException("passwordIcon");
                }
                TextInput.this.passwordIcon.setVisibility(VISIBLE);
                if (TextInput.this.passwordIcon == null) {
                    throw new UninitializedPropertyAccessException("passwordIcon");
                }
                TextInput.this.passwordIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TextInput.this.togglePasswordVisibility();
                    }
                });

                ViewGroup.MarginLayoutParams margins = GeometryUtils.getMarginLayoutParams(
                        TextInput.this.getEditText());
                if (TextInput.this.passwordIcon == null) {
                    throw new UninitializedPropertyAccessException("passwordIcon");
                }
                // Reserves the icon's width plus 5 dp on the right so typed text does not run
                // under the toggle.
                margins.rightMargin = TextInput.this.passwordIcon.getLayoutParams().width +
                        DimensionKt.dpToPxInt(5);
            }

            if (TextInput.this.hasPart(Part.FOOTER)) {
                if (TextInput.this.charCounter != null) {
                    // Both limits default to 0 unless the setters were called.
                    TextInput.this.charCounter.setLimits(this.counterMax, this.counterWarnThreshold);
                }
            }

            if (TextInput.this.hasPart(Part.HEADER)) {
                Intrinsics.checkNotNull(TextInput.this.headerText);
                TextInput.this.headerText.setText(this.headerText);

                Intrinsics.checkNotNull(TextInput.this.headerText);
                LabelAnimator labels = new LabelAnimator(TextInput.this.headerText,
                        TextInput.this.getEditText());
                TextInput.this.floatingLabel = labels;

                // An empty field starts with the label reset, matching the focus-loss case that
                // lowers the label when nothing is typed.
                if (this.augmentedText.length() == 0) {
                    Intrinsics.checkNotNull(TextInput.this.floatingLabel);
                    TextInput.this.floatingLabel.resetToHidden();
                }
            }

            return TextInput.this;
        }
    }
}
