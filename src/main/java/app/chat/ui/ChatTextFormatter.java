/*
 * Turns chat markup into styled text: text outside the tags <u>, <b> and <l> stays unstyled, and
 * each tag's content gets a colour span. Link content also gets an underline and, when a handler
 * is given, a tap action that passes the tag's url. Every segment first goes through
 * decodeEntities, which parses HTML entities when the segment holds an ampersand.
 * formatRichText$default fills in the three default colours and is the entry ChatAdapter calls.
 */
package app.chat.ui;




import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;



import java.util.Iterator;

public abstract class ChatTextFormatter {
    /**
     * -1 as an ARGB int is opaque white.
     */
    private static final int boldColor;
    private static final int defaultTextColor = Color.argb(255, 238, 238, 238);
    private static final int linkColor;
    // Matches <u>, <b> and <l ...> tags together with their attributes and content.
    private static final Regex tagPattern;

    static {
        int iRGB = Color.rgb(194, 178, 153);
        linkColor = iRGB;
        boldColor = -1;
        // The backreference makes the closing tag match the opening letter, and the lazy groups
        // stop at the first such close, so a tag's content is not searched again for inner tags.
        // Without DOTALL, a tag whose content crosses a line break does not match and stays as
        // literal text.
        tagPattern = new Regex("<([ubl])(.*?)>(.*?)</\\1>");
    }

    /**
     * uColor colors <u>, bColor colors <b> and lColor colors <l>. function receives the link's url; without it,
     * links are only styled.
     */
    public static SpannedString formatRichText(String text, int uColor, int bColor, int lColor, Function1 function) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Iterator it = tagPattern.findAll(text, 0).iterator();
        // Index just past the previous match; the text between matches is appended unstyled.
        int plainStart = 0;
        while (true) {
            if (!it.hasNext()) {
                String tail = text.substring(plainStart);
                Intrinsics.checkNotNullExpressionValue(tail, "substring(...)");
                spannableStringBuilder.append(decodeEntities(tail));
                return new SpannedString(spannableStringBuilder);
            }
            // For "Hi <b>Bo</b>!" the one match spans 3 to 11: "Hi " is appended, "Bo" gets a
            // bColor span over builder positions 3 to 5, and plainStart becomes 12, leaving the
            // tail "!".
            MatchResult nextResult = (MatchResult) it.next();

            // Group 1 is the tag letter, group 2 its attributes and group 3 its content.
            String tagName = nextResult.getGroupValues().get(1);
            String nextPart = nextResult.getGroupValues().get(2);
            String tagText = nextResult.getGroupValues().get(3);

            IntRange range = nextResult.getRange();

            String plain = text.substring(plainStart, range.getFirst());
            Intrinsics.checkNotNullExpressionValue(plain, "substring(...)");
            spannableStringBuilder.append(decodeEntities(plain));

            ForegroundColorSpan foregroundColorSpan;
            UnderlineSpan underlineSpan;

            switch (tagName) {
                case "b":
                    foregroundColorSpan = new ForegroundColorSpan(bColor);
                    // Span bounds come from the builder's length, so they cover the decoded text,
                    // which can be shorter than the source.
                    int bStart = spannableStringBuilder.length();
                    spannableStringBuilder.append(decodeEntities(tagText));
                    spannableStringBuilder.setSpan(foregroundColorSpan, bStart, spannableStringBuilder.length(), 17);
                    break;

                case "l":
                    // Takes the text between url=" and the next quote, so ' url="a/b"' gives a/b;
                    // without url=", the whole attribute text up to any quote is used.
                    String afterUrl = StringsKt.substringAfter(nextPart, "url=\"", nextPart);
                    String url = StringsKt.substringBefore(afterUrl, "\"", afterUrl);

                    if (function != null) {
                        // Captures url and function so a tap passes this link's own url.
                        final class OpenLinkAction extends Lambda implements Function0 {
                            OpenLinkAction() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                openLink();
                                return Unit.INSTANCE;
                            }

                            public final void openLink() {
                                function.invoke(url);
                            }
                        }
                        ActionSpan actionSpan = new ActionSpan(new OpenLinkAction());
                        underlineSpan = new UnderlineSpan();
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(lColor);
                        int lStart = spannableStringBuilder.length();
                        spannableStringBuilder.append(decodeEntities(tagText));
                        spannableStringBuilder.setSpan(foregroundColorSpan2, lStart, spannableStringBuilder.length(), 17);
                        spannableStringBuilder.setSpan(underlineSpan, lStart, spannableStringBuilder.length(), 17);
                        spannableStringBuilder.setSpan(actionSpan, lStart, spannableStringBuilder.length(), 17);
                    } else {
                        UnderlineSpan underlineSpan2 = new UnderlineSpan();
                        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(lColor);
                        int lStart = spannableStringBuilder.length();
                        spannableStringBuilder.append(decodeEntities(tagText));
                        spannableStringBuilder.setSpan(foregroundColorSpan3, lStart, spannableStringBuilder.length(), 17);
                        spannableStringBuilder.setSpan(underlineSpan2, lStart, spannableStringBuilder.length(), 17);
                    }
                    break;

                case "u":
                    foregroundColorSpan = new ForegroundColorSpan(uColor);
                    int uStart = spannableStringBuilder.length();
                    spannableStringBuilder.append(decodeEntities(tagText));
                    spannableStringBuilder.setSpan(foregroundColorSpan, uStart, spannableStringBuilder.length(), 17);
                    break;
            }


            // getLast is inclusive, hence the +1.
            plainStart = range.getLast() + 1;
        }
    }

    /**
     * Mask bits 1, 2 and 4 replace uColor, bColor and lColor with the default text, bold and link colors.
     * Callers passing 7 get all three defaults.
     */
    public static SpannedString formatRichText$default(String text, int uColor, int bColor, int lColor, Function1 function, int mask, Object obj) {
        if ((mask & 1) != 0) {
            uColor = defaultTextColor;
        }
        if ((mask & 2) != 0) {
            bColor = boldColor;
        }
        if ((mask & 4) != 0) {
            lColor = linkColor;
        }
        return formatRichText(text, uColor, bColor, lColor, function);
    }

    private static final String decodeEntities(String text) {
        // Segments with no ampersand skip HTML parsing, so their spaces and line breaks stay as
        // they are.
        if (!StringsKt.contains(text, '&', false)) {
            return text;
        }
        // charAt(0) is safe because the text holds at least an ampersand; a leading space is
        // recorded here and put back after parsing, since HTML parsing collapses whitespace.
        boolean leadingSpace = text.charAt(0) == ' ';


        Spanned sPFromHtml;
        if (Build.VERSION.SDK_INT >= 24) {
            // Newlines become <br> so HTML parsing keeps them as line breaks instead of folding
            // them into spaces; API 24 added the overload that takes flags.
            sPFromHtml = Html.fromHtml(text.replace("\n", "<br>"), 0);
        } else {
            sPFromHtml = Html.fromHtml(text.replace("\n", "<br>"));
        }


        if (!leadingSpace) {
            // toString keeps only the characters, so any styling the HTML produced is dropped.
            return sPFromHtml.toString();
        }
        return " " + sPFromHtml;
    }
}
