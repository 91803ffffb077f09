/*
 * Builds styled text step by step. Plain runs are appended with a color span, while a style is
 * opened by pushStyle at a start position and closed by applyStyle at the current end, which sets
 * the matching span over that range. Open styles sit on openStyles with the newest on top, and
 * closing one may restart related styles above it. pushLink first closes and saves every open
 * style; applyStyle(LINK) then sets the link spans and reopens the saved styles after the link.
 * Clicking a link passes its URL to the listener.
 */
package app.markup;

import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.portal.builders.ColorResolver;
import app.ui.state.FontStyle;
import app.ui.state.FontWeight;
import app.ui.state.TypefaceSpan2;

public final class RichTextBuilder {
    /**
     * Called with the URL when a link is clicked; when it is null, links do nothing.
     */
    private final Function1<String, Unit> listener;
    /**
     * When this is null, applyStyle returns at once for every style and pushLink closes nothing,
     * so only color spans appear.
     */
    private final TypefaceProvider typefaceProvider;
    /**
     * Color given to each appendColored run until setColor changes it.
     */
    private int color = -12303292;
    /**
     * Styles saved by pushLink while a link is open. applyStyle(LINK) reopens them at the link's
     * end and then clears this deque.
     */
    private final ArrayDeque<StyleEntry> styleStack = new ArrayDeque<>();
    /**
     * push and pop work at the head, so the head is the newest open entry and getLast is the
     * oldest.
     */
    private final ArrayDeque<StyleEntry> openStyles = new ArrayDeque<>();
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * While this is non-null, further pushLink calls are ignored until applyStyle(LINK) consumes
     * it.
     */
    private String pendingLink;

    public enum TextStyle {
        BLACK,
        BOLD,
        UNDERLINE,
        ITALIC,
        MEDIUM,
        LIGHT,
        THIN,
        CONDENSED,
        HIGHLIGHT,
        LINK;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    }

    private final class LinkSpan extends PressableSpan {
        private final Function0 action;

        public LinkSpan(Function0 action) {
            Intrinsics.checkNotNullParameter(action, "action");
            this.action = action;
        }

        @Override // app.markup.PressableSpan
        public void onClick(View widget) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            super.onClick(widget);
            this.action.invoke();
        }
    }

    public RichTextBuilder(TypefaceProvider typefaceProvider, Function1<String, Unit> listener) {
        this.typefaceProvider = typefaceProvider;
        this.listener = listener;
    }

    public static final Function1 getListener(RichTextBuilder richTextBuilder) {
        return richTextBuilder.listener;
    }

    private final void appendSpan(CharacterStyle span, CharSequence text) {
        this.builder.append(text);
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text appended right after this run, such as a
        // newline, also falls inside the span.
        this.builder.setSpan(span, this.builder.length() - text.length(), this.builder.length(), 18);
    }

    /**
     * True when inner may sit inside outer: equal styles, any style inside LINK, or a weight
     * (BLACK, MEDIUM, LIGHT, THIN) inside an outer that is not ITALIC, UNDERLINE or HIGHLIGHT.
     * BOLD counts as such an inner only if outer is also not CONDENSED. Example: (BOLD, MEDIUM) is
     * true, (ITALIC, BOLD) is false.
     */
    private final boolean canNest(TextStyle outer, TextStyle inner) {
        return outer == inner || outer == TextStyle.LINK
                || outer != TextStyle.ITALIC && outer != TextStyle.UNDERLINE && outer != TextStyle.HIGHLIGHT
                && (inner == TextStyle.BLACK || inner == TextStyle.MEDIUM || inner == TextStyle.LIGHT || inner == TextStyle.THIN
                || outer != TextStyle.CONDENSED && inner == TextStyle.BOLD);
    }

    /**
     * Pops entries one at a time to test each against style, then pushes each back on the way out
     * so the order is unchanged. The recursion depth equals the number of open entries.
     */
    private final boolean containsOpenStyle(TextStyle style) {
        if (this.openStyles.isEmpty()) {
            return false;
        }
        StyleEntry styleEntryPop = this.openStyles.pop();
        Intrinsics.checkNotNull(styleEntryPop);
        if (conflicts(style, styleEntryPop.getStyle())) {
            this.openStyles.push(styleEntryPop);
            return true;
        }
        boolean zContainsOpenStyle = containsOpenStyle(style);
        this.openStyles.push(styleEntryPop);
        return zContainsOpenStyle;
    }

    /**
     * Symmetric. Every pair that includes LINK, and every style paired with itself, gives true.
     */
    private final boolean conflicts(TextStyle a, TextStyle b) {
        return canNest(a, b) || canNest(b, a);
    }

    /**
     * Pops down to the newest entry with this style and removes it for good, returning its start,
     * or returns -1 if no entry has the style. If an older entry below the match still relates to
     * the style under conflicts, including another entry of the same style, the match is removed
     * anyway and -1 is returned.
     */
    private final int findOpenStart(TextStyle style, int end) {
        if (this.openStyles.isEmpty()) {
            return -1;
        }
        StyleEntry styleEntryPop = this.openStyles.pop();
        Intrinsics.checkNotNull(styleEntryPop);
        if (styleEntryPop.getStyle() == style) {
            return containsOpenStyle(style) ? -1 : styleEntryPop.getStart();
        }
        int openStart = findOpenStart(style, end);
        // An entry above the match that relates to the style is pushed back with its start moved
        // to end, so its text before the close gets no span from it. Example: BOLD open at 0,
        // MEDIUM at 2, length 4: closing BOLD returns 0, and MEDIUM restarts at 4.
        if (openStart != -1 && conflicts(style, styleEntryPop.getStyle())) {
            this.openStyles.push(new StyleEntry(styleEntryPop.getStyle(), end));
            return openStart;
        }
        this.openStyles.push(styleEntryPop);
        return openStart;
    }

    public final void appendNewline() {
        this.builder.append((CharSequence) "\n");
    }

    public final void appendColored(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        appendSpan(new ForegroundColorSpan(this.color), text);
    }

    public final void applyStyle(TextStyle style) {
        Intrinsics.checkNotNullParameter(style, "style");
        if (this.typefaceProvider == null) {
            return;
        }
        // Example: pushStyle(BOLD,0), append "ab", pushStyle(ITALIC,2), append "cd", then
        // applyStyle(BOLD) spans 0..4 in bold and leaves ITALIC open from 2.
        int length = this.builder.length();
        int openStart = findOpenStart(style, length);
        if (openStart == -1) {
            return;
        }
        CharacterStyle underlineSpan;

        switch (style) {
            case BLACK:
                underlineSpan = new TypefaceSpan2(this.typefaceProvider.resolveTypeface(FontWeight.BLACK, FontStyle.NORMAL));
                break;
            case MEDIUM:
                underlineSpan = new TypefaceSpan2(this.typefaceProvider.resolveTypeface(FontWeight.MEDIUM, FontStyle.NORMAL));
                break;
            case LIGHT:
                underlineSpan = new TypefaceSpan2(this.typefaceProvider.resolveTypeface(FontWeight.LIGHT, FontStyle.NORMAL));
                break;
            case THIN:
                underlineSpan = new TypefaceSpan2(this.typefaceProvider.resolveTypeface(FontWeight.THIN, FontStyle.NORMAL));
                break;
            case CONDENSED:
                underlineSpan = new TypefaceSpan2(this.typefaceProvider.resolveTypeface(FontWeight.CONDENSED, FontStyle.NORMAL));
                break;
            case BOLD:
                underlineSpan = new StyleSpan(1);
                break;
            case LINK:
                // The pending URL is taken and cleared here, so the next pushLink can open a new
                // link.
                final String str = this.pendingLink;
                this.pendingLink = null;
                // Without a listener or a URL, the span still shows press feedback, but its action
                // does nothing.
                if (this.listener != null && str != null) {
                    class ListenerAction extends Lambda implements Function0 {
                        ListenerAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            invokeListener();
                            return Unit.INSTANCE;
                        }

                        public final void invokeListener() {
                            RichTextBuilder.getListener(RichTextBuilder.this).invoke(str);
                        }
                    }
                    underlineSpan = new LinkSpan(new ListenerAction());
                } else {
                    underlineSpan = new LinkSpan(NoOpAction.instance);
                }
                break;
            case ITALIC:
                underlineSpan = new StyleSpan(2);
                break;
            case UNDERLINE:
                underlineSpan = new UnderlineSpan();
                break;
            case HIGHLIGHT:
                underlineSpan = new BackgroundColorSpan(ColorResolver.INSTANCE.resolve("colTextHighlight"));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        if (style == TextStyle.LINK) {
            // The link range is rewritten with a plain String copy of its own characters before
            // the link spans are set.
            this.builder.replace(openStart, length, this.builder.subSequence(openStart, length).toString());
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE. The link also gets bold and the resolved link
            // color over the same range.
            this.builder.setSpan(underlineSpan, openStart, length, 17);
            this.builder.setSpan(new StyleSpan(1), openStart, length, 17);
            this.builder.setSpan(new ForegroundColorSpan(ColorResolver.INSTANCE.resolve("colButton")), openStart, length, 17);
            Iterator<StyleEntry> it = this.styleStack.iterator();
            while (it.hasNext()) {
                // Each style saved by pushLink is reopened at the link's end; add places it at the
                // tail, below any newer entries.
                this.openStyles.add(new StyleEntry(it.next().getStyle(), length));
            }
            this.styleStack.clear();
            return;
        }
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not extend this span.
        this.builder.setSpan(underlineSpan, openStart, length, 33);
    }

    public final CharSequence getText() {
        // Returns the live builder rather than a copy, so later appends show through the returned
        // value.
        return this.builder;
    }

    public final int getLength() {
        return this.builder.length();
    }

    /**
     * Each pass of the loop closes exactly one entry, the one matched by the oldest entry's style,
     * so the loop ends once openStyles is empty. The styles close at the current length, not at
     * position.
     */
    public final void pushLink(String url, int position) {
        Intrinsics.checkNotNullParameter(url, "link");
        if (this.pendingLink != null) {
            return;
        }

        if (!this.openStyles.isEmpty()) {
            this.styleStack.addAll(this.openStyles);
            while (this.typefaceProvider != null && !this.openStyles.isEmpty()) {
                applyStyle(this.openStyles.getLast().getStyle());
            }
        }
        pushStyle(TextStyle.LINK, position);
        this.pendingLink = url;
    }

    public final void pushStyle(TextStyle style, int position) {
        Intrinsics.checkNotNullParameter(style, "style");
        this.openStyles.push(new StyleEntry(style, position));
    }

    public final void setColor(Integer color) {
        // A null color leaves the current color in place.
        if (color != null) {
            this.color = color.intValue();
        }
    }

    private final class StyleEntry {
        private final TextStyle style;
        private final int start;

        public StyleEntry(TextStyle style, int start) {
            Intrinsics.checkNotNullParameter(style, "style");
            this.style = style;
            this.start = start;
        }

        public final int getStart() {
            return start;
        }

        public final TextStyle getStyle() {
            return style;
        }
    }
}
