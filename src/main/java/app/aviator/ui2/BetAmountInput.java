/*
 * Numeric text entry for a bet amount, driven by a NumpadView and shown in an UnderlinedTextView.
 * Each key press edits a string buffer and redraws the display as the prefix followed by the
 * highlighted text. The buffer is then parsed into hundredths and pushed to the owning
 * ObservableValue. A value set from outside clears the buffer and shows the formatted value, and a
 * value change switches to the thin underline, coloured by whether the new value matches the last
 * typed amount. Keys do nothing until bind runs, because only bind attaches the numpad listener.
 */
package app.aviator.ui2;

import android.content.Context;
import android.content.res.Resources;

import app.observable.ObservableValue;
import app.observable.ValueChangeListener;
import app.resources3.BoolRes;
import app.resources3.DimenRes;
import app.text.span.StyledTextBuilder;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import com.fenbeza.coreapp.view.NumpadView;
import com.fenbeza.coreapp.view.UnderlinedTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BetAmountInput extends ValueChangeListener {
    private final int accentColor;
    private final UnderlinedTextView inputView;
    /**
     * Last amount parsed from the buffer, in hundredths; updateUnderline compares new values
     * against it.
     */
    private long enteredAmount;
    /**
     * Raw typed characters; resetInput clears it, so typing after an outside value starts from
     * empty.
     */
    private StringBuilder buffer;
    private String prefix;
    private final Context context;
    private final NumpadView numpadView;
    private final int activeUnderlineColor;
    private final int inactiveUnderlineColor;
    private final float thickUnderlineWidth;
    private final float thinUnderlineWidth;
    private final int normalColor;
    private final int prefixColor;
    /**
     * Turns a long into display text; LongToTextFormatter is used until bind replaces it.
     */
    private Function1 formatFunction;
    public static final Companion Companion = new Companion(null);
    
    /**
     * Sets the prefix and the formatter, turns the underline on and starts listening to numpad
     * keys.
     */
    public final void bind(String prefix, Function1 formatFunction) {
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(formatFunction, "formatFunction");
        this.prefix = prefix;
        this.formatFunction = formatFunction;
        this.inputView.setUnderlineEnabled(true);
        this.numpadView.setOnKeyClick(new NumpadKeyListener(this));
    }
    
    /**
     * Drops any typed characters and shows value through formatFunction, unhighlighted, with the
     * thick underline; the underline colour here is normalColor rather than one of the two
     * underline colours.
     */
    public void resetInput(long value) {
        StringsKt.clear(this.buffer);
        this.inputView.setUnderlineWidth(this.thickUnderlineWidth);
        this.inputView.setUnderlineColor(this.normalColor);
        this.inputView.setText(this.formatDisplay((String) this.formatFunction.invoke(Long.valueOf(value)), false));
    }
    
    @Override
    public void onValueSet(Object newValue) {
        this.resetInput(((Number) newValue).longValue());
    }
    
    public void updateUnderline(long oldVal, long newVal, boolean fromOutside) {
        this.inputView.setUnderlineWidth(this.thinUnderlineWidth);
        // Example: after typing 12.5 enteredAmount is 1250, so a change to 1250 gets the active
        // colour and any other value gets the inactive one.
        this.inputView.setUnderlineColor(newVal == this.enteredAmount ? this.activeUnderlineColor : this.inactiveUnderlineColor);
    }
    
    // Accepts a single decimal point and at most two digits after it.
    private final void appendChar(StringBuilder builder, char c) {
        // A second point is ignored, and a point typed into an empty buffer becomes "0.".
        if (c == '.') {
            if (StringsKt.contains(builder, '.', false)) {
                return;
            }
            if (builder.length() == 0) {
                builder.append(0);
            }
        } else {
            // A lone zero accepts no further digit, so "0" then "5" stays "0", while "0" then a
            // point gives "0.".
            if (builder.length() == 1 && StringsKt.last(builder) == '0') {
                return;
            }
            int dotIndex = StringsKt.indexOf(builder, '.', 0, false);
            // Example: in "1.2" the point is at index 1 and the last index is 2, so 1 < 1 fails
            // and '3' is appended; in "1.23" 1 < 2 holds and further digits are dropped.
            if (dotIndex != -1 && dotIndex < StringsKt.getLastIndex(builder) - 1) {
                return;
            }
        }
        builder.append(c);
    }
    
    /**
     * The prefix is drawn in prefixColor, then the text in accentColor while typing or in
     * normalColor for a value set from outside.
     */
    private final CharSequence formatDisplay(String text, boolean highlightValue) {
        return new StyledTextBuilder(null, 1, null)
            .setColor(this.prefixColor)
            .appendText(this.prefix)
            .setColor(highlightValue ? this.accentColor : this.normalColor)
            .appendText(text)
            .toCharSequence();
    }
    
    // Keys 0..9 are digits, -1 is the decimal point and -2 deletes the last character.
    private final void onKeyClick(int key) {
        if (key >= 0 && key < 10) {
            // The digit key's number becomes its single character, so key 7 becomes '7'.
            this.appendChar(this.buffer, String.valueOf(key).charAt(0));
        } else if (key == -1) {
            this.appendChar(this.buffer, '.');
        } else if (key == -2) {
            this.deleteLastChar(this.buffer);
        }
        // Redraw, parse and publish run after every key, including unknown key codes and a delete
        // on an empty buffer.
        String text = this.buffer.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        this.inputView.setText(this.formatDisplay(text, true));
        this.enteredAmount = this.parseAmount(this.buffer);
        ObservableValue owner = this.getOwner();
        if (owner != null) {
            // The amount is pushed only when an owner is attached, with this input named as the
            // first argument of update.
            owner.update(this, Long.valueOf(this.enteredAmount));
        }
    }
    
    /**
     * Deleting from an empty buffer leaves it unchanged.
     */
    private final void deleteLastChar(StringBuilder builder) {
        if (builder.length() == 0) {
            return;
        }
        builder.deleteCharAt(StringsKt.getLastIndex(builder));
    }
    
    // Turns the typed decimal text into an amount in hundredths.
    private final long parseAmount(StringBuilder builder) {
        String value = builder.toString();
        Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
        int dotIndex = StringsKt.indexOf(value, '.', 0, false);
        String digits;
        if (dotIndex != -1) {
            // Pads to exactly two decimals before the point is removed. Example: "12.5" has the
            // point at 2 and last index 3, so one zero is added, giving "12.50", then "1250",
            // which parses to 1250.
            int zeros = 2 - (StringsKt.getLastIndex(value) - dotIndex);
            for (int i = 0; i < zeros; i++) {
                value = value + "0";
            }
            digits = StringsKt.removeRange(value, dotIndex, dotIndex + 1).toString();
        } else {
            // Without a point the text is whole units, so "12" becomes "1200" and an empty buffer
            // becomes "00", which parses to 0.
            digits = value + "00";
        }
        if (digits.length() == 0) {
            return 0L;
        }
        // Long.MAX_VALUE has 19 digits, so every string of at most 18 digits parses without
        // overflow; longer strings are capped at Long.MAX_VALUE.
        if (digits.length() > 18) {
            return Long.MAX_VALUE;
        }
        return Long.parseLong(digits);
    }
    
    @Override
    public void onChanged(Object oldValue, Object newValue, boolean fromOutside) {
        this.updateUnderline(((Number) oldValue).longValue(), ((Number) newValue).longValue(), fromOutside);
    }
    
    public static final void handleKey(BetAmountInput input, int key) {
        input.onKeyClick(key);
    }
    
    public BetAmountInput(UnderlinedTextView input, NumpadView numpad) {
        super();
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(numpad, "numpad");
        this.inputView = input;
        this.numpadView = numpad;
        // Colours and underline widths are resolved once, from the input view's context.
        this.context = input.getContext();
        Intrinsics.checkNotNullExpressionValue(this.context, "context");
        this.accentColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.accentText);
        Intrinsics.checkNotNullExpressionValue(this.context, "context");
        this.normalColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.normalText);
        Intrinsics.checkNotNullExpressionValue(this.context, "context");
        this.prefixColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.prefixText);
        Intrinsics.checkNotNullExpressionValue(this.context, "context");
        this.activeUnderlineColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.activeUnderline);
        Intrinsics.checkNotNullExpressionValue(this.context, "context");
        this.inactiveUnderlineColor = ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.context), BoolRes.inactiveUnderline);
        Resources resources = this.context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        this.thickUnderlineWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(resources), DimenRes.thickUnderline);
        Resources otherResources = this.context.getResources();
        Intrinsics.checkNotNullExpressionValue(otherResources, "getResources(...)");
        this.thinUnderlineWidth = ResourcesKt.getDimensionPixelSize(ContextExtensionsKt.wrapResources(otherResources), DimenRes.thinUnderline);
        // Until bind is called the prefix is empty and values show as plain digits.
        this.prefix = "";
        this.formatFunction = LongToTextFormatter.INSTANCE;
        this.buffer = new StringBuilder();
    }
    
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
