/*
 * Builds a text element. Attribute values for text, alignment, color, opacity and font size are
 * read through AttributeDelegate fields, and onBind applies them to the inflated
 * EllipsizedTextView. The text is rendered through MarkupParser with color and opacity combined.
 * Link handling is switched on when the raw text contains '@' or "http", or when the rendered text
 * carries spans. When the height is the default size, the view is sized to its number of text
 * lines.
 */
package app.portal.builders;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import android.text.method.LinkMovementMethod;

import app.bridge.StringIds;
import app.markup.MarkupParser;

import com.fenbeza.portal.view.EllipsizedTextView;



import java.util.List;
import java.util.ListIterator;

public final class TextBuilder extends ViewElement {
    /**
     * Each getter passes the entry at a fixed index to its delegate, so this order must stay in
     * step with the getters: 0 text, 1 alignment, 2 color, 3 opacity, 4 font size.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextBuilder.class, "text", "getText()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextBuilder.class, "textGravity", "getTextGravity()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextBuilder.class, "fgColor", "getFgColor()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextBuilder.class, "textOpacity", "getTextOpacity()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(TextBuilder.class, "fontSize", "getFontSize()I", 0))
    };
    private final AttributeDelegate textProperty = new AttributeDelegate("text", "", TextParser.INSTANCE);
    private final AttributeDelegate textAlignProperty = new AttributeDelegate("textAlign", 3, GravityParser.INSTANCE);
    private final AttributeDelegate fgColorProperty = new AttributeDelegate("fgColor", primaryTextColor, FgColorParser.INSTANCE);
    /**
     * The opacity is an alpha value from 0 to 255 that formatText combines with fgColor.
     */
    private final AttributeDelegate fgOpacityProperty = new AttributeDelegate("fgOpacity", 222, OpacityParser.INSTANCE);
    /**
     * 0 means no size was given; in that case onBind leaves the view's text size alone.
     */
    private final AttributeDelegate fontSizeProperty = new AttributeDelegate("fontSize", 0, FontSizeParser.INSTANCE);
    /**
     * Being static, this is resolved once at class load, before any instance field initializer
     * above reads it.
     */
    private static final int primaryTextColor = ColorResolver.INSTANCE.resolve("colPrimText");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    public TextBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, StringIds.textLayout);
    }

    /**
     * The alpha of fgColor is replaced with fgOpacity, so opacity 128 on an opaque color gives a
     * half-transparent one. Links in the markup are routed to the current page through
     * PageLinkHandler.
     */
    private final CharSequence formatText(String text) {
        return MarkupParser.Companion.renderText(
            text,
            androidx.core.graphics.ColorUtils.setAlphaComponent(getFgColor(), getFgOpacity()),
            getViewMaker().getFontsSource(),
            new PageLinkHandler(getViewMaker().getPage())
        );
    }

    private final int getFgColor() {
        return ((Number) fgColorProperty.getValue(this, delegatedProperties[2])).intValue();
    }

    private final int getFontSize() {
        return ((Number) fontSizeProperty.getValue(this, delegatedProperties[4])).intValue();
    }

    private final String getText() {
        return (String) textProperty.getValue(this, delegatedProperties[0]);
    }

    private final int getTextGravity() {
        return ((Number) textAlignProperty.getValue(this, delegatedProperties[1])).intValue();
    }

    private final int getFgOpacity() {
        return ((Number) fgOpacityProperty.getValue(this, delegatedProperties[3])).intValue();
    }

    @Override // app.portal.builders.ViewElement
    public void onBind() {
        List<String> lastNonEmpty;
        EllipsizedTextView textView = (EllipsizedTextView) getInflatedView();
        // Mask 2 is Linkify.EMAIL_ADDRESSES. It is set before setText so that the text view links
        // addresses when the text is assigned.
        if (StringsKt.contains(getText(), '@', false)) {
            textView.setLinkTextColor(ColorResolver.INSTANCE.resolve("colButton"));
            textView.setAutoLinkMask(2);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (StringsKt.contains(getText(), "http", false)) {
            textView.setTextIsSelectable(true);
            textView.setLinkTextColor(ColorResolver.INSTANCE.resolve("colButton"));
            // ORing in 1 (Linkify.WEB_URLS) keeps the email linking from the step above when the
            // text holds both.
            textView.setAutoLinkMask(textView.getAutoLinkMask() | 1);
        }
        textView.setGravity(getTextGravity());
        textView.setText(formatText(getText()));
        MarkupParser.Companion companion = MarkupParser.Companion;
        CharSequence text = textView.getText();
        // Spans produced by the markup renderer need a movement method to react to taps, even when
        // no auto-link mask was set.
        if (companion.hasSpans(text)) {
            textView.setClickable(true);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (getFontSize() != 0) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in density-independent pixels.
            textView.setTextSize(1, getFontSize());
        }
        if (getStyle().getHeight() == TabSize.Companion.defaultSize()) {
            // One line per text line, trailing empty lines not counted
            String string = textView.getText().toString();
            // Splits the rendered text rather than the raw markup, so the line count matches what
            // is shown.
            List<String> split = new Regex("\\n").split(string, 0);
            if (!split.isEmpty()) {
                ListIterator<String> listIterator = split.listIterator(split.size());
                while (listIterator.hasPrevious()) {
                    if (!(listIterator.previous().length() == 0)) {
                        // Example: "a\nb\n\n" splits into ["a","b","",""]; the trailing empties
                        // are dropped and setLines(2) follows.
                        lastNonEmpty = CollectionsKt.take(split, listIterator.nextIndex() + 1);
                        textView.setLines(lastNonEmpty.toArray(new String[0]).length);
                        return;
                    }
                }
            }
            // Reached when all lines are empty, as with empty text, and gives setLines(0).
            lastNonEmpty = CollectionsKt.emptyList();
            textView.setLines(lastNonEmpty.toArray(new String[0]).length);
        }
    }
}
