/*
 * Turns a markup string into styled text by walking it with a Scanner and feeding literal runs,
 * tags, newlines and decoded entities into a RichTextBuilder that the parser owns. buildText is
 * the main loop, while buildTagged styles the whole text with one named tag instead. renderText,
 * applyStyle and the Companion's applyTo, renderMarkup and renderText build a fresh parser for
 * each text and run it through formatAll or renderTag. The static TAG_STYLES map resolves tag
 * names and also decides whether a bracketed chunk counts as a tag at all.
 */
package app.markup;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import android.text.SpannableStringBuilder;
import android.widget.TextView;
import app.ui.state.IndexedArrayMap;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parses inline font-tag markup such as {@code [b]...[/b]} into styled text.
 *
 * <p>Supported tag names such as {@code black}, {@code b} and {@code link} map to
 * {@link RichTextBuilder.TextStyle} values. Unknown tags are rendered literally. Tags are only
 * parsed when a {@link TypefaceProvider} is given. The escapes {@code &lt; &gt; &amp; &slash; &quot;}
 * and a literal {@code \n} are decoded.</p>
 */
public final class MarkupParser {
    private final String text;
    private final RichTextBuilder renderer;
    /**
     * Set at construction from whether a TypefaceProvider was given; buildText tests it before it
     * treats '[' specially.
     */
    private final boolean hasFontsSource;
    public static final Companion Companion = new Companion(null);
    /**
     * Maps each tag name to its style; parseTag accepts a bracketed chunk only when its name is a
     * key here.
     */
    private static final IndexedArrayMap TAG_STYLES;
    /**
     * ENTITIES_ESCAPED and ENTITIES_UNESCAPED are parallel by index: the entity at position i
     * decodes to the string at position i.
     */
    private static final String[] ENTITIES_ESCAPED;
    private static final String[] ENTITIES_UNESCAPED;

    public static final IndexedArrayMap tagStyles() {
        return TAG_STYLES;
    }

    private final MarkupParser.Tag parseTag(String tagText) {
        MarkupParser.Tag tag = new MarkupParser.Tag(tagText);
        return tag.isKnown() ? tag : null;
    }

    /**
     * Compares the start of the input, case-sensitively, with each entity in array order and
     * returns the replacement for the first match, or null. Only the prefix is compared, so
     * "&amp;lt;" yields "&", and buildText later emits "lt;" as plain text.
     */
    private final String decodeEntity(String text) {
        String[] escaped = ENTITIES_ESCAPED;
        int index = 0;

        for (String entity : escaped) {
            int next = index + 1;
            if (StringsKt.startsWith(text, entity, false)) {
                return ENTITIES_UNESCAPED[index];
            }
            index = next;
        }

        return null;
    }

    /**
     * The scanner's start marks the first character of the literal run not yet emitted. Each
     * branch first flushes that run with consume, then handles its token and moves start past it.
     * Text after the last token is flushed by rest at the end. The color is set before anything is
     * appended.
     */
    private final CharSequence buildText(Integer initialColor) {
        this.renderer.setColor(initialColor);
        MarkupParser.Scanner scanner = new MarkupParser.Scanner(this.text);

        while (scanner.next()) {
            String chunk;
            // Tags are tried first, and only when a fonts source exists; otherwise '[' falls
            // through and stays in the literal run.
            if (this.hasFontsSource && scanner.isAt('[')) {
                chunk = scanner.consume();
                if (chunk != null) {
                    this.renderer.appendColored(chunk);
                }

                // The chunk runs from start to the first ']' after the '[', so it holds the
                // leading '[' only when no run was flushed just before; Tag strips that '[' either
                // way. For example, "[b]x" gives "[b" and "a[b]x" gives "b". A link value
                // therefore cannot contain ']'.
                chunk = scanner.seekTo(']').consume();
                boolean handled;
                if (chunk != null) {
                    MarkupParser.Tag tag = this.parseTag(chunk);
                    if (tag != null) {
                        this.applyTag(tag);
                        handled = true;
                    } else {
                        handled = false;
                    }

                    // An unknown name emits the '[' alone and rewinds to just after it, so the
                    // bracketed text is scanned again as ordinary text; for example, "[zz]"
                    // renders as "[zz]".
                    if (!handled) {
                        this.renderer.appendColored("[");
                        scanner.rewind();
                    }
                } else {
                    // no tag text: keep the '[' as literal text
                    this.renderer.appendColored("[");
                    scanner.rewind();
                }
            } else if (scanner.isAt('\\') && scanner.peekIs('n')) {
                chunk = scanner.consume();
                if (chunk != null) {
                    this.renderer.appendColored(chunk);
                }

                this.renderer.appendNewline();
                // Moves start past both the backslash and the n, so neither is emitted.
                scanner.seekTo('n').advance();
            } else if (scanner.isAt('&')) {
                chunk = scanner.consume();
                if (chunk != null) {
                    this.renderer.appendColored(chunk);
                    // consume had put start one past the '&'. Moving it back keeps the '&' in the
                    // pending run, so an '&' that starts no known entity is later emitted as text.
                    scanner.start = scanner.cursor;
                }

                // After a flushed run the rest starts at the '&'; the entity is read from the '&'.
                chunk = scanner.rest();
                if (chunk != null) {
                    String entity = this.decodeEntity(chunk.startsWith("&") ? chunk : "&" + chunk);
                    if (entity != null) {
                        this.renderer.appendColored(entity);
                        // Skips to the first ';' at or after the '&' and starts the next run after
                        // it. For example, in "a&lt;b" the "a" is flushed, "&lt;b" matches "&lt;",
                        // "<" is emitted, start moves past the ';' at index 4, and "b" is flushed
                        // at the end.
                        scanner.seekTo(';').advance();
                    }
                }
            }
        }

        // Flushes the final literal run; rest returns null when start already sits at the end of
        // the input.
        String remaining = scanner.rest();
        if (remaining != null) {
            this.renderer.appendColored(remaining);
        }

        return this.renderer.getText();
    }

    /**
     * Appends the whole text as one run, then pushes the named style at offset 0 and applies it,
     * so one style covers the entire text; tags, escapes and \n inside the text are not processed.
     */
    private final CharSequence buildTagged(String tagName, int color) {
        RichTextBuilder builder = this.renderer;
        builder.setColor(color);
        builder.appendColored(this.text);
        IndexedArrayMap styles = TAG_STYLES;
        builder.pushStyle((RichTextBuilder.TextStyle) styles.get(tagName), 0);
        builder.applyStyle((RichTextBuilder.TextStyle) styles.get(tagName));
        return builder.getText();
    }

    /**
     * A closing tag applies the style for its name and ignores any value. An opening tag with a
     * value starts a link at the current length whatever its name, as in "[link=url]". An opening
     * tag without a value pushes the style for its name at that position.
     */
    private final void applyTag(MarkupParser.Tag tag) {
        if (tag.isClosing()) {
            this.renderer.applyStyle(Companion.toStyle(Companion, tag));
            return;
        }

        String url = tag.getValue();
        if (url != null) {
            RichTextBuilder builder = this.renderer;
            builder.pushLink(url, builder.getLength());
        } else {
            this.renderer.pushStyle(Companion.toStyle(Companion, tag), this.renderer.getLength());
        }
    }

    public MarkupParser(String text, TypefaceProvider fontsSource, Function1 springActionListener, DefaultConstructorMarker marker) {
        this(text, fontsSource, springActionListener);
    }

    /**
     * hasFontsSource comes from the same fontsSource that is handed to the builder, so the two
     * always agree.
     */
    private MarkupParser(String text, TypefaceProvider fontsSource, Function1 springActionListener) {
        this.text = text;
        this.hasFontsSource = fontsSource != null;
        this.renderer = new RichTextBuilder(fontsSource, springActionListener);
    }

    // Default-argument constructor: mask bits 2 and 4 replace the fonts source and the listener with null.
    MarkupParser(String text, TypefaceProvider fontsSource, Function1 springActionListener, int defaultMask, DefaultConstructorMarker marker) {
        this(text, (defaultMask & 2) != 0 ? null : fontsSource, (defaultMask & 4) != 0 ? null : springActionListener);
    }

    /** Kotlin callers reach Companion.applyTo as MarkupParser.applyStyle. */
    public static final void applyStyle(String tagName, TextView textView, Integer initialColor, TypefaceProvider fontsSource, Function1 springActionListener) {
        Companion.applyTo(tagName, textView, initialColor, fontsSource, springActionListener);
    }

    public static final CharSequence formatAll(MarkupParser parser, Integer initialColor) {
        return parser.buildText(initialColor);
    }

    /**
     * Kotlin callers render a whole markup text this way: fonts from fontsSource, and linkListener
     * gets the url of a tapped link.
     */
    public static final CharSequence renderText(String text, int initialColor, TypefaceProvider fontsSource, Function1 linkListener) {
        return formatAll(new MarkupParser(text, fontsSource, linkListener), initialColor);
    }

    /** Kotlin callers reach Companion.hasSpans as MarkupParser.hasSpans. */
    public static final boolean hasSpans(CharSequence text) {
        return Companion.hasSpans(text);
    }

    public static final CharSequence renderTag(MarkupParser parser, String tagName, int color) {
        return parser.buildTagged(tagName, color);
    }

    static {
        // Ten tag names, from "hl" to "link"; these are the only names parseTag accepts as tags.
        Pair[] pairs = new Pair[]{TuplesKt.to("hl", RichTextBuilder.TextStyle.HIGHLIGHT), TuplesKt.to("black", RichTextBuilder.TextStyle.BLACK), TuplesKt.to("b", RichTextBuilder.TextStyle.BOLD), TuplesKt.to("medium", RichTextBuilder.TextStyle.MEDIUM), TuplesKt.to("light", RichTextBuilder.TextStyle.LIGHT), TuplesKt.to("thin", RichTextBuilder.TextStyle.THIN), TuplesKt.to("cond", RichTextBuilder.TextStyle.CONDENSED), TuplesKt.to("i", RichTextBuilder.TextStyle.ITALIC), TuplesKt.to("u", RichTextBuilder.TextStyle.UNDERLINE), TuplesKt.to("link", RichTextBuilder.TextStyle.LINK)};
        TAG_STYLES = new IndexedArrayMap(pairs);
        ENTITIES_ESCAPED = new String[]{"&lt;", "&gt;", "&amp;", "&slash;", "&quot;"};
        ENTITIES_UNESCAPED = new String[]{"<", ">", "&", "/", "\""};
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public static final RichTextBuilder.TextStyle toStyle(MarkupParser.Companion companion, MarkupParser.Tag tag) {
            return companion.findStyle(tag);
        }

        /**
         * The style is looked up by the tag's name alone; the value part plays no role.
         */
        private final RichTextBuilder.TextStyle findStyle(MarkupParser.Tag tag) {
            return (RichTextBuilder.TextStyle) MarkupParser.tagStyles().get(tag.getName());
        }

        /**
         * Copies the text into a SpannableStringBuilder and reports whether any PressableSpan lies
         * anywhere in it; a plain String therefore yields false.
         */
        public final boolean hasSpans(CharSequence text) {
            Intrinsics.checkNotNullParameter(text, "text");
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Object[] spans = builder.getSpans(0, builder.length(), PressableSpan.class);
            Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
            return !(spans.length == 0);
        }

        /**
         * Mask 6 drops both the fonts source and the listener, so brackets stay literal and only
         * escapes and \n are processed.
         */
        public final CharSequence renderMarkup(String text, Integer initialColor) {
            Intrinsics.checkNotNullParameter(text, "text");
            return MarkupParser.formatAll(new MarkupParser(text, null, null, 6, null), initialColor);
        }

        /**
         * toString drops any spans and keeps only the decoded characters; for example, "a&amp;b"
         * becomes "a&b".
         */
        public final String toPlainText(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            return this.renderMarkup(text, null).toString();
        }

        /**
         * Rereads the view's text as a plain string, so any spans already on it are lost, styles
         * all of it with the one tag and writes it back. A null initialColor falls back to the
         * view's current text color.
         */
        public final void applyTo(String tagName,
                                  TextView textView,
                                  Integer initialColor,
                                  TypefaceProvider fontsSource,
                                  Function1 springActionListener) {
            Intrinsics.checkNotNullParameter(tagName, "tagName");
            Intrinsics.checkNotNullParameter(textView, "textView");
            textView.setText(MarkupParser.renderTag(new MarkupParser(textView.getText().toString(), fontsSource, springActionListener, null), tagName, initialColor != null ? initialColor.intValue() : textView.getCurrentTextColor()));
        }

        /**
         * Unlike the static renderText, this rejects a null fontsSource or listener and accepts a
         * null color.
         */
        public final CharSequence renderText(String text, Integer initialColor, TypefaceProvider fontsSource, Function1 listener) {
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(fontsSource, "fontsSource");
            Intrinsics.checkNotNullParameter(listener, "listener");
            return MarkupParser.formatAll(new MarkupParser(text, fontsSource, listener, null), initialColor);
        }
    }

    private final class Tag {
        private final boolean closing;
        private final String name;
        private final String value;
        private final boolean known;

        public final String getName() {
            return this.name;
        }

        public final String getValue() {
            return this.value;
        }

        public final boolean isClosing() {
            return this.closing;
        }

        public final boolean isKnown() {
            return this.known;
        }

        /**
         * Each optional part is stripped in turn: a leading '[', a trailing ']', then a leading
         * '/', which marks the tag as closing. The name ends at the first '=', so "link=a=b" gives
         * name "link" and value "a=b"; with no '=', the value stays null.
         */
        public Tag(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            if (StringsKt.startsWith(tag, "[", false)) {
                tag = tag.substring(1);
                Intrinsics.checkNotNullExpressionValue(tag, "substring(...)");
            }

            if (StringsKt.endsWith(tag, "]", false)) {
                tag = tag.substring(0, tag.length() - 1);
                Intrinsics.checkNotNullExpressionValue(tag, "substring(...)");
            }

            if (this.closing = StringsKt.startsWith(tag, "/", false)) {
                tag = tag.substring(1);
                Intrinsics.checkNotNullExpressionValue(tag, "substring(...)");
            }

            String stripped = tag;
            if (StringsKt.contains(stripped, "=", false)) {
                String tagName = stripped.substring(0, StringsKt.indexOf(stripped, '=', 0, false));
                Intrinsics.checkNotNullExpressionValue(tagName, "substring(...)");
                this.name = tagName;
                String tagValue = stripped.substring(StringsKt.indexOf(stripped, '=', 0, false) + 1);
                Intrinsics.checkNotNullExpressionValue(tagValue, "substring(...)");
                this.value = tagValue;
            } else {
                this.name = stripped;
                this.value = null;
            }

            // known decides whether buildText treats the chunk as a tag or emits its '[' as text.
            this.known = MarkupParser.tagStyles().indexOfKey(this.name) >= 0;
        }
    }

    /**
     * Tracks positions in the input: cursor is the character under test, start is the first
     * character of the pending literal run, mark is the position seekTo searched from, and peekPos
     * is a lookahead that is reset on every next().
     */
    private final class Scanner {
        private int start;
        private int mark;
        private final String input;
        private int cursor;
        private int peekPos;

        private final void resetPeek() {
            this.peekPos = this.cursor;
        }

        public final void advance() {
            this.start = this.cursor + 1;
        }

        public final String rest() {
            if (this.start != this.input.length()) {
                String remaining = this.input.substring(this.start);
                Intrinsics.checkNotNullExpressionValue(remaining, "substring(...)");
                return remaining;
            } else {
                return null;
            }
        }

        /**
         * Returns the pending run before the cursor and moves start past the cursor, so the
         * cursor's own character is left out. When the run is empty it returns null and leaves
         * start where it is.
         */
        public final String consume() {
            int end = this.cursor;
            int begin = this.start;
            if (end > begin) {
                String chunk = this.input.substring(begin, end);
                Intrinsics.checkNotNullExpressionValue(chunk, "substring(...)");
                this.advance();
                return chunk;
            }

            return null;
        }

        /**
         * Starting from -1, the first call lands on index 0; it returns false once the cursor
         * passes the last character.
         */
        public final boolean next() {
            ++this.cursor;
            this.resetPeek();
            return this.cursor < this.input.length();
        }

        public final boolean isAt(char c) {
            return this.input.charAt(this.cursor) == c;
        }

        /**
         * Each call moves the lookahead one further, so two calls test two successive characters.
         */
        public final boolean peekIs(char c) {
            return ++this.peekPos < this.input.length() && this.input.charAt(this.peekPos) == c;
        }

        /**
         * Moves the cursor back to where the last seekTo started and begins the next run one past
         * it, so the character at that position is skipped.
         */
        public final void rewind() {
            this.cursor = this.mark;
            this.advance();
            this.resetPeek();
        }

        /**
         * When c is not found the cursor stays put, so a following consume sees the same run as
         * before.
         */
        public final MarkupParser.Scanner seekTo(char c) {
            int found = StringsKt.indexOf(this.input, c, this.cursor, false);
            // remember where the search started so rewind() returns here
            this.mark = this.cursor;
            if (found != -1) {
                this.cursor = found;
            }

            return this;
        }

        public Scanner(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.input = text;
            this.cursor = -1;
            this.peekPos = -1;
        }
    }
}
