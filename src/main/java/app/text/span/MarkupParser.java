/*
 * Scans the source string once, from left to right, copying plain runs into a StyledTextBuilder
 * and turning bracket tags, escapes and literal backslash-n pairs into style changes, images or
 * characters. Pending plain text is flushed before a tag is applied, so a tag affects only the
 * text that follows it. Each buildText call creates a new builder and card resolver, stores them
 * in fields and uses them from applyOpenTag. Click actions are polled from a queue that is never
 * refilled, so setClickActions must be called before buildText, and a second build sees only the
 * actions left over.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Color;

import java.util.LinkedList;

/**
 * Turns bracket markup such as [b], [c=ff0000] or [card=x], escapes like &lt; and a literal
 * backslash-n into styled text. Each [link] takes the next action from clickActions in document
 * order.
 */
public final class MarkupParser {
   private static final String[] ENTITIES;
   private static final String[] ENTITY_CHARS;
   private static final String[] TAGS;
   private static final String[] CARD_PREFIXES;
   /**
    * Queue of click handlers; each [link] tag takes one, and the queue starts empty.
    */
   private LinkedList clickActions = new LinkedList();
   private Context context;
   private StyledTextBuilder builder;
   private String source;
   private int baseColor;
   private CardDrawableResolver resolver;

   public MarkupParser(String source, int color, Context context) {
      this.context = context;
      this.source = source;
      this.baseColor = color;
   }

   /**
    * A closing tag is checked by its name after the slash, so [/b] or [/c=x] is known whenever [b]
    * or [c=x] is. Known tags also include prop, which has no case in applyOpenTag and so is
    * dropped from the output without any effect.
    */
   private boolean isKnownTag(String tag) {
      if (tag.startsWith("/")) tag = tag.substring(1);
      boolean found = false;
      for (String t : TAGS) {
         if (tag.equals(t)) {
            found = true;
            break;
         }
      }
      for (String p : CARD_PREFIXES) {
         if (tag.startsWith(p)) found = true;
      }
      return found;
   }

   /**
    * Only the seven toggling tags have cases here. Closing c=, card=, br or prop changes nothing,
    * so a colour set by [c=...] lasts until the next [c=...].
    */
   private void applyCloseTag(String tag) {
      switch (tag) {
         case "b": builder.endBold(); break;
         case "i": builder.endItalic(); break;
         case "u": builder.endUnderline(); break;
         case "small": builder.endSmall(); break;
         case "large": builder.endLarge(); break;
         case "mono": builder.endMono(); break;
         case "link": builder.endLink(); break;
      }
   }

   private void applyOpenTag(String tag) {
      switch (tag) {
         case "b": builder.startBold(); break;
         case "i": builder.startItalic(); break;
         case "u": builder.startUnderline(); break;
         case "small": builder.startSmall(); break;
         case "large": builder.startLarge(); break;
         case "mono": builder.startMono(); break;
         // poll returns null once the queue is empty, and startLink rejects null through its
         // parameter check.
         case "link": builder.startLink((Runnable) clickActions.poll()); break;
         case "br":
         case "br /":
         case "br/": builder.appendNewline(); break;
         default:
            if (tag.startsWith("c=")) {
               String hex = "#" + tag.substring(2);
               // For example [c=ff0000] becomes "#ff0000". Color.parseColor throws
               // IllegalArgumentException for a value it cannot read; the colour then stays as it was.
               try {
                  builder.setColor(Color.parseColor(hex));
               } catch (IllegalArgumentException e) {
                  // keep the current colour
               }
            } else if (tag.startsWith("card=")) {
               // For [card=x] the name passed on is x; the image is added with no colour or style
               // spans.
               String card = tag.substring(5);
               builder.appendImage(resolver.getDrawable(card));
            }
            break;
      }
   }

   /**
    * pos is the index just after '['. Returns the index of the closing ']', or -1 if there is
    * none, and buildText resumes scanning after that index.
    */
   private int parseTag(String text, int pos) {
      int end = text.indexOf(']', pos);
      if (end != -1) {
         if (text.charAt(pos) == '/') {
            applyCloseTag(text.substring(pos + 1, end));
         } else {
            applyOpenTag(text.substring(pos, end));
         }
      }
      return end;
   }

   // Appends the character for an escape such as "&lt;" at pos and returns the index after it, or pos if none matches.
   private static int parseEntity(String text, StyledTextBuilder target, int pos) {
      // At least 4 characters are needed, the length of the shortest escape, and at most 7 are
      // compared, the length of &slash;. For "&amp;x" the match is &amp;, so "&" is appended and
      // pos+5 is returned.
      int remaining = text.length() - pos;
      if (remaining >= 4) {
         String sequence = text.substring(pos, pos + Math.min(remaining, 7));
         for (int i = 0; i < ENTITIES.length; i++) {
            if (sequence.startsWith(ENTITIES[i])) {
               target.appendText(ENTITY_CHARS[i]);
               return pos + ENTITIES[i].length();
            }
         }
      }
      return pos;
   }

   public CharSequence toSpannedText() {
      return buildText(new DefaultSpanStyler());
   }

   public CharSequence buildText(SpanStyler styler) {
      builder = new StyledTextBuilder(styler);
      resolver = new CardDrawableResolver(context);
      builder.setColor(baseColor);
      int pos = 0, start = 0;
      while (pos < source.length()) {
         if (source.charAt(pos) == '[') {
            if (pos - start > 0) builder.appendText(source.substring(start, pos));
            // An unknown or unclosed bracket yields only a literal "[" and scanning resumes right
            // after it, so "[x]" comes out unchanged as text.
            int close = source.indexOf(']', pos + 1);
            String potential = close != -1 ? source.substring(pos + 1, close) : null;
            if (potential != null && isKnownTag(potential)) {
               pos = parseTag(source, pos + 1);
            } else {
               builder.appendText("[");
            }
            start = ++pos;
         } else if (source.charAt(pos) == '\\' && pos < source.length() - 1 && source.charAt(pos + 1) == 'n') {
            // A literal "\n" in the source becomes a line break
            if (pos - start > 0) builder.appendText(source.substring(start, pos));
            builder.appendNewline();
            start = pos + 2;
            pos = start;
         } else if (source.charAt(pos) == '&') {
            if (pos - start > 0) builder.appendText(source.substring(start, pos));
            // When no escape matches, start stays on the '&', so the '&' is emitted as part of the
            // next plain run.
            start = parseEntity(source, builder, pos);
            if (start == pos) pos++;
            else pos = start;
         } else {
            pos++;
         }
      }
      // Flushes the trailing plain run; an empty source yields empty text.
      if (start != source.length()) builder.appendText(source.substring(start));
      return builder.toCharSequence();
   }

   public void setClickActions(LinkedList actions) {
      this.clickActions = actions;
   }

   static {
      TAGS = new String[]{"b", "i", "u", "small", "large", "mono", "prop", "br", "br/", "br /", "link"};
      CARD_PREFIXES = new String[]{"c=", "card="};
      ENTITIES = new String[]{"&lt;", "&gt;", "&amp;", "&slash;", "&quot;"};
      ENTITY_CHARS = new String[]{"<", ">", "&", "/", "\""};
   }
}
