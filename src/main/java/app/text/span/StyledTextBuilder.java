/*
 * Builds styled text in one SpannableStringBuilder while a single mutable TextStyle tracks the
 * current formatting. The start and end methods switch its flags on and off, and setColor changes
 * its colour. Each appendText fixes the style of the new run at that moment: it adds a colour span
 * and lets the SpanStyler add the rest over exactly that run, so later style changes never alter
 * text already appended. toCharSequence hands back the live builder itself, not a copy.
 */
package app.text.span;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

public final class StyledTextBuilder {
   private final SpanStyler styler;
   private final SpannableStringBuilder text;
   private final TextStyle style;
   /**
    * Holds the last action given to startLink; endLink leaves it set, and it is passed along with
    * every run, but DefaultSpanStyler uses it only while the link flag is on.
    */
   private Runnable clickAction;

   public StyledTextBuilder() {
      this(new DefaultSpanStyler());
   }

   public StyledTextBuilder(SpanStyler textStyler) {
      Intrinsics.checkNotNullParameter(textStyler, "textStyler");
      this.styler = textStyler;
      this.text = new SpannableStringBuilder();
      this.style = new TextStyle();
   }

   // Default-argument constructor: bit 0 of mask selects the default styler.
   public StyledTextBuilder(SpanStyler textStyler, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new DefaultSpanStyler() : textStyler);
   }

   private final StyledTextBuilder appendStyled(CharSequence sequence, TextStyle textStyle) {
      int start = this.text.length();
      // The start of the run is taken before appending, so the styler gets start to start+length
      // of the new text; for example, "abc" appended after "hello" gets 5 to 8.
      this.appendSpan(new ForegroundColorSpan(textStyle.getColor()), sequence);
      this.applyStyle(textStyle, start, sequence.length() + start);
      return this;
   }

   private final void appendSpan(CharacterStyle span, CharSequence sequence) {
      this.text.append(sequence);
      // The start is recomputed from the new length, which matches the start captured in
      // appendStyled.
      int start = this.text.length() - sequence.length();
      this.text.setSpan(span, start, this.text.length(), 0);
   }

   private final void applyStyle(TextStyle textStyle, int start, int end) {
      this.styler.apply(this.text, textStyle, start, end, this.clickAction);
   }

   public final StyledTextBuilder appendImage(Drawable image) {
      Intrinsics.checkNotNullParameter(image, "image");
      // The single "I" is a placeholder character that the ImageSpan draws over; no colour or
      // style spans are added to it.
      this.appendSpan(new ImageSpan(image), "I");
      return this;
   }

   public final StyledTextBuilder appendNewline() {
      // Newlines get no spans, so they carry no colour or style.
      this.text.append("\n");
      return this;
   }

   public final StyledTextBuilder appendText(CharSequence value) {
      Intrinsics.checkNotNullParameter(value, "text");
      return this.appendStyled(value, this.style);
   }

   public final StyledTextBuilder endBold() {
      this.style.setBold(false);
      return this;
   }

   public final StyledTextBuilder endItalic() {
      this.style.setItalic(false);
      return this;
   }

   public final StyledTextBuilder endLarge() {
      this.style.setLarge(false);
      return this;
   }

   public final StyledTextBuilder endLink() {
      this.style.setLink(false);
      return this;
   }

   public final StyledTextBuilder endMono() {
      this.style.setMono(false);
      return this;
   }

   public final StyledTextBuilder endSmall() {
      this.style.setSmall(false);
      return this;
   }

   public final StyledTextBuilder endUnderline() {
      this.style.setUnderline(false);
      return this;
   }

   public final StyledTextBuilder setColor(int color) {
      this.style.setColor(color);
      return this;
   }

   public final CharSequence toCharSequence() {
      return this.text;
   }

   public final StyledTextBuilder startBold() {
      this.style.setBold(true);
      return this;
   }

   public final StyledTextBuilder startItalic() {
      this.style.setItalic(true);
      return this;
   }

   public final StyledTextBuilder startLarge() {
      this.style.setLarge(true);
      return this;
   }

   public final StyledTextBuilder startLink(Runnable action) {
      Intrinsics.checkNotNullParameter(action, "clickAction");
      this.clickAction = action;
      this.style.setLink(true);
      return this;
   }

   public final StyledTextBuilder startMono() {
      this.style.setMono(true);
      return this;
   }

   public final StyledTextBuilder startSmall() {
      this.style.setSmall(true);
      return this;
   }

   public final StyledTextBuilder startUnderline() {
      this.style.setUnderline(true);
      return this;
   }
}
