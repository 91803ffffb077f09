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
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/**
 * Text field with an optional header label and an optional footer (message text plus character
 * counter). It must be set up through withFlags(...).build() before use: the child views are
 * inflated there, and getEditText throws until then.
 */
public final class TextInput extends FrameLayout implements TextWatcher {
    private LabelAnimator floatingLabel;
    private ColorableTextView headerText;
    private String pendingText;
    private String footerText;
    private ColorableTextView footerView;
    private AugmentedEditText editText;
    private Separator separator;
    /**
     * Bitmask of Part flags; zero until withFlags is called.
     */
    private byte partFlags;
    /**
     * Fixed height that onMeasure applies. It is set per layout in inflateViews and stays 0 before
     * build.
     */
    private int minHeight;
    private CharCounter charCounter;
    private AppCompatCheckBox passwordIcon;
    /**
     * Counts text changes made while focused with augmentation active; it only grows.
     */
    private int augmentedCount;

    public enum State {
        NORMAL(ColorIds.colorNormal),
        FOCUSED(ColorIds.colorFocused),
        ERROR(ColorIds.colorError),
        ;


        private final int colorRes;
        State(int colorRes) {
            this.colorRes = colorRes;
        }
        /**
         * This is a color resource id, not a resolved color; applyState passes it on to each
         * listener unchanged.
         */
        public final int getColorRes() { return colorRes; }
    }

    /**
     * Each flag is a distinct bit, so parts can be combined, e.g. HEADER | FOOTER = 6.
     */
    public enum Part {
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

    /**
     * Codes go straight to setInputType. togglePasswordVisibility compares them exactly, so only
     * PASSWORD and TEXT switch between each other.
     */
    public enum InputType {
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
        this.setClickable(true);
    }

    private boolean hasPart(Part part) {
        return (this.partFlags & part.getFlag()) != 0;
    }

    /**
     * A missing counter (no footer) counts as valid.
     */
    private boolean isCounterInvalid() {
        return this.charCounter != null && this.charCounter.isOutOfRange();
    }

    /**
     * Null and empty pending text are treated alike.
     */
    private boolean hasPendingText() {
        return this.pendingText != null && this.pendingText.length() > 0;
    }

    /**
     * Pending text or an out-of-range counter keeps the current coloring; only otherwise does
     * focus switch between FOCUSED and NORMAL. The label rises on focus but drops on blur only
     * when no real text was typed. The separator animates on every focus change.
     */
    private void handleFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (!hasPendingText()) {
                if (!isCounterInvalid()) {
                    State state = State.FOCUSED;
                    Separator separator1 = this.separator;
                    if (separator1 == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, separator1, this.charCounter, this.headerText);
                }
            }
            if (hasPart(Part.HEADER)) {
                LabelAnimator labels = this.floatingLabel;
                if (labels != null) {
                    labels.animate(true);
                }
            }
        } else {
            if (!hasPendingText()) {
                if (!isCounterInvalid()) {
                    State state = State.NORMAL;
                    Separator separator2 = this.separator;
                    if (separator2 == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, separator2, this.charCounter, this.headerText);
                }
            }
            if (hasPart(Part.HEADER) && getEditText().getRealLength() == 0) {
                LabelAnimator labels = this.floatingLabel;
                if (labels != null) {
                    labels.animate(false);
                }
            }
        }
        Separator separator = this.separator;
        if (separator == null) {
            throw new UninitializedPropertyAccessException("separator");
        }
        separator.animateLine();
    }

    /**
     * The caret position is read before setInputType and restored afterwards, so switching
     * visibility keeps the caret where it was. The checked icon means the text is shown in the
     * clear. Any other input type is left unchanged but still regains focus.
     */
    private void togglePasswordVisibility() {
        int cursorPos = getEditText().getSelectionStart();
        if (getEditText().getInputType() == InputType.PASSWORD.getCode()) {
            getEditText().setInputType(InputType.TEXT.getCode());
            CompoundButton compoundButton = this.passwordIcon;
            if (compoundButton == null) {
                throw new UninitializedPropertyAccessException("passwordIcon");
            }
            compoundButton.setChecked(true);
        } else if (getEditText().getInputType() == InputType.TEXT.getCode()) {
            getEditText().setInputType(InputType.PASSWORD.getCode());
            CompoundButton compoundButton2 = this.passwordIcon;
            if (compoundButton2 == null) {
                throw new UninitializedPropertyAccessException("passwordIcon");
            }
            compoundButton2.setChecked(false);
        }

        getEditText().requestFocus();
        getEditText().setSelection(cursorPos);
    }

    /**
     * Null or empty footer text clears the footer instead of leaving the previous message.
     */
    private void updateFooterText() {
        if (this.footerText != null && this.footerText.length() > 0) {
            if (this.footerView != null) {
                TextView textView = this.footerView;
                textView.setText(this.footerText);
            }
        } else if (this.footerView != null) {
            TextView textView2 = this.footerView;
            textView2.setText("");
        }
    }

    /**
     * Null listeners are skipped, so callers can pass parts that were not inflated for the current
     * flags.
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
                CharCounter charCounter = this.charCounter;
                Intrinsics.checkNotNull(charCounter);
                // A false result from setCount is treated as a rejected count. The error shows
                // unless pending text is displayed and the counter does not report out of range.
                if (!charCounter.setCount(getEditText().getRealLength())
                        && (!hasPendingText() || isCounterInvalid())) {
                    State state = State.ERROR;
                    Separator separator = this.separator;
                    if (separator == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state, separator, this.charCounter, this.headerText);
                } else {
                    State state2 = State.FOCUSED;
                    Separator separator2 = this.separator;
                    if (separator2 == null) {
                        throw new UninitializedPropertyAccessException("separator");
                    }
                    applyState(state2, separator2, this.charCounter, this.headerText);
                }
            }

            // The first real edit dismisses the pending message: the footer goes back to normal
            // color with footerText. Clearing pendingText makes this happen only once.
            if (hasPendingText()) {
                applyState(State.NORMAL, this.footerView);
                updateFooterText();
                this.pendingText = null;
            }
        } else if (hasPart(Part.FOOTER)) {
            CharCounter charCounter2 = this.charCounter;
            if (charCounter2 != null) {
                if (charCounter2.setCount(getEditText().getRealLength())) {
                    return;
                }
                State state3 = State.ERROR;
                Separator separator3 = this.separator;
                if (separator3 == null) {
                    throw new UninitializedPropertyAccessException("separator");
                }
                applyState(state3, separator3, this.charCounter, this.headerText);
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
            CharCounter charCounter = this.charCounter;
            Intrinsics.checkNotNull(charCounter);
            // Pending text is shown as an error from the start, and in that case the footer itself
            // is colored too.
            if (!charCounter.setCount(getEditText().getRealLength()) || hasPendingText()) {
                State state = State.ERROR;
                Separator separator = this.separator;
                if (separator == null) {
                    throw new UninitializedPropertyAccessException("separator");
                }
                applyState(state, separator, this.charCounter, this.footerView, this.headerText);
            }
            if (hasPendingText()) {
                TextView textView = this.footerView;
                if (textView != null) {
                    textView.setText(this.pendingText);
                }
            } else {
                updateFooterText();
            }
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The height ignores the parent's height spec and is always minHeight.
        setMeasuredDimension(getMeasuredWidth(), this.minHeight);
    }

    /**
     * Flags are stored immediately; the returned builder writes into this view when build() is
     * called.
     */
    public final Builder withFlags(byte b) {
        this.partFlags = b;
        return new Builder();
    }

    public final AugmentedEditText getEditText() {
        AugmentedEditText augmentedEditText = this.editText;
        if (augmentedEditText == null) {
            throw new UninitializedPropertyAccessException("editText");
        }
        return augmentedEditText;
    }

    public final String getValue() {
        return getEditText().getRealText();
    }

    /**
     * Inner class, so build() configures the enclosing TextInput. Defaults: TEXT input, empty
     * strings, counter limits 0, no IME action.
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
         * The resource is rasterized once into a square bitmap of passwordIconSize pixels per
         * side, so both state images share the same size.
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

        /**
         * The empty state set matches every state, and a StateListDrawable uses the first match,
         * so the checked entry must be added first.
         */
        private void setPasswordIconDrawables(Drawable drawable, Drawable drawable2) {
            AppCompatCheckBox appCompatCheckBox = TextInput.this.passwordIcon;
            if (appCompatCheckBox == null) {
                throw new UninitializedPropertyAccessException("passwordIcon");
            }
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawable2);
            stateListDrawable.addState(new int[0], drawable);
            appCompatCheckBox.setButtonDrawable(stateListDrawable);
        }

        public final Builder setPendingText(String str) {
            this.pendingText = str;
            return this;
        }

        public final Builder setGravity2(int n) {
            this.gravity = n;
            return this;
        }

        public final Builder setFooterText(String str) {
            this.footerText = str;
            return this;
        }

        public final Builder setInputType2(InputType type) {
            Intrinsics.checkNotNullParameter(type, "inputType");
            this.inputType = type;
            return this;
        }

        public final Builder setHeaderText(String str) {
            this.headerText = str;
            return this;
        }

        public final Builder setCounterWarnThreshold(int i) {
            this.counterWarnThreshold = i;
            return this;
        }

        public final Builder setCounterMax(int i) {
            this.counterMax = i;
            return this;
        }

        public final Builder setAugmentation(String str, String str2) {
            Intrinsics.checkNotNullParameter(str, "augmPre");
            Intrinsics.checkNotNullParameter(str2, "augmPost");
            this.augmPre = str;
            this.augmPost = str2;
            return this;
        }

        public final Builder setAugmentedText2(String str) {
            Intrinsics.checkNotNullParameter(str, "text");
            this.augmentedText = str;
            return this;
        }

        public final Builder setAction2(Integer num) {
            this.imeAction = num;
            return this;
        }

        /**
         * Flags are compared for equality rather than through hasPart. Only INPUT, HEADER, FOOTER
         * and HEADER|FOOTER inflate a layout. headerText, footerView and charCounter are looked up
         * only in the layouts that contain them.
         */
        private void inflateViews() {
            byte flags = partFlags;
            if (flags == Part.INPUT.getFlag()) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInput, TextInput.this);
                TextInput textInput = TextInput.this;
                TextInput.this.minHeight = textInput.getResources().getDimensionPixelSize(DimenIds.textInputHeight);
            } else if (flags == Part.HEADER.getFlag()) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInputHeader, TextInput.this);
                TextInput textInput2 = TextInput.this;
                TextInput.this.minHeight = textInput2.getResources().getDimensionPixelSize(DimenIds.textInputHeaderHeight);
                TextInput.this.headerText = TextInput.this.findViewById(ViewIds.headerText);
            } else if (flags == Part.FOOTER.getFlag()) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInputFooter, TextInput.this);
                TextInput textInput3 = TextInput.this;
                TextInput.this.minHeight = textInput3.getResources().getDimensionPixelSize(DimenIds.textInputFooterHeight);
                TextInput textInput4 = TextInput.this;
                TextInput.this.footerView = textInput4.findViewById(ViewIds.footerText);
                TextInput textInput5 = TextInput.this;
                TextInput.this.charCounter = textInput5.findViewById(ViewIds.charCounter);
            } else if (flags == (byte) (Part.HEADER.getFlag() | Part.FOOTER.getFlag())) {
                LayoutInflater.from(TextInput.this.getContext())
                        .inflate(LayoutIds.textInputHeaderFooter, TextInput.this);
                TextInput textInput6 = TextInput.this;
                TextInput.this.minHeight = textInput6.getResources().getDimensionPixelSize(DimenIds.textInputHeaderFooterHeight);
                TextInput textInput7 = TextInput.this;
                TextInput.this.headerText = textInput7.findViewById(ViewIds.headerText);
                TextInput textInput8 = TextInput.this;
                TextInput.this.footerView = textInput8.findViewById(ViewIds.footerText);
                TextInput textInput9 = TextInput.this;
                TextInput.this.charCounter = textInput9.findViewById(ViewIds.charCounter);
            }

            // Every layout must contain the password icon, separator and edit text; a missing one
            // fails the null check here.
            View findViewById = TextInput.this.findViewById(ViewIds.passwordIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            TextInput.this.passwordIcon = (AppCompatCheckBox) findViewById;
            View findViewById2 = TextInput.this.findViewById(ViewIds.separator);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            TextInput.this.separator = (Separator) findViewById2;
            View findViewById3 = TextInput.this.findViewById(ViewIds.editText);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            TextInput.this.editText = (AugmentedEditText) findViewById3;
        }

        public final TextInput build() {
            // Views must exist first, since everything below goes through getEditText and the
            // looked-up fields.
            inflateViews();

            TextInput.this.pendingText = this.pendingText;
            TextInput.this.footerText = this.footerText;
            TextInput.this.getEditText().setAction(this.imeAction);
            TextInput.this.getEditText().setInputType(this.inputType.getCode());
            TextInput.this.getEditText().setAugmentedText(this.augmentedText);
            TextInput.this.getEditText().setAugmPre(this.augmPre);
            TextInput.this.getEditText().setAugmPost(this.augmPost);
            // Layout direction 0 is left-to-right, so START and END resolve to LEFT and RIGHT.
            TextInput.this.getEditText().setGravity(GravityCompat.getAbsoluteGravity(this.gravity, 0));

            // Listeners are attached only after the initial values above have been applied.
            TextInput.this.getEditText().setOnFocusChangeListener((view, hasFocus) ->
                    TextInput.this.handleFocusChange(view, hasFocus));
            TextInput.this.getEditText().addTextChangedListener(TextInput.this);

            if (this.inputType == InputType.PASSWORD) {
                Drawable normalDrawable = createIconDrawable(DrawableIds.passwordIconNormal);
                Drawable focusedDrawable = createIconDrawable(DrawableIds.passwordIconChecked);
                setPasswordIconDrawables(normalDrawable, focusedDrawable);

                AppCompatCheckBox passwordIcon = TextInput.this.passwordIcon;
                if (passwordIcon == null) {
                    throw new UninitializedPropertyAccessException("passwordIcon");
                }
                passwordIcon.setVisibility(VISIBLE);
                AppCompatCheckBox passwordIcon2 = TextInput.this.passwordIcon;
                if (passwordIcon2 == null) {
                    throw new UninitializedPropertyAccessException("passwordIcon");
                }
                passwordIcon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        TextInput.this.togglePasswordVisibility();
                    }
                });

                ViewGroup.MarginLayoutParams margins = GeometryUtils.getMarginLayoutParams(
                        TextInput.this.getEditText());
                AppCompatCheckBox passwordIcon3 = TextInput.this.passwordIcon;
                if (passwordIcon3 == null) {
                    throw new UninitializedPropertyAccessException("passwordIcon");
                }
                // Reserves the icon width plus 5 dp on the right so typed text does not run under
                // the icon.
                margins.rightMargin = passwordIcon3.getLayoutParams().width +
                        DimensionKt.dpToPxInt(5);
            }

            // Counter limits only apply when a footer, which holds the counter, was inflated.
            if (TextInput.this.hasPart(Part.FOOTER)) {
                CharCounter charCounter = TextInput.this.charCounter;
                if (charCounter != null) {
                    charCounter.setLimits(this.counterMax, this.counterWarnThreshold);
                }
            }

            if (TextInput.this.hasPart(Part.HEADER)) {
                TextView textView = TextInput.this.headerText;
                Intrinsics.checkNotNull(textView);
                textView.setText(this.headerText);

                ColorableTextView colorableTextView = TextInput.this.headerText;
                Intrinsics.checkNotNull(colorableTextView);
                LabelAnimator labels = new LabelAnimator(colorableTextView,
                        TextInput.this.getEditText());
                TextInput.this.floatingLabel = labels;

                // Without augmented text the field starts empty, so the floating label starts in
                // its hidden position.
                if (this.augmentedText.length() == 0) {
                    LabelAnimator t = TextInput.this.floatingLabel;
                    Intrinsics.checkNotNull(t);
                    t.resetToHidden();
                }
            }

            return TextInput.this;
        }
    }
}
