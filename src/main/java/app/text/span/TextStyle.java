/*
 * Mutable set of formatting flags plus a colour int. StyledTextBuilder keeps it as its current
 * style, and the SpanStyler reads it each time a run is appended. The flags are independent, so
 * small and large can both be on at once, and nothing resets a flag except its own setter.
 */
package app.text.span;

public final class TextStyle {
   private boolean underline;
   private boolean mono;
   private boolean bold;
   private boolean italic;
   private boolean large;
   private boolean small;
   private boolean link;
   /**
    * This colour is used until setColor is called; MarkupParser sets its own base colour before
    * any text is appended.
    */
   private int color = -1;

   public final int getColor() {
      return this.color;
   }

   public final boolean isBold() {
      return this.bold;
   }

   public final boolean isItalic() {
      return this.italic;
   }

   public final boolean isLarge() {
      return this.large;
   }

   public final boolean isLink() {
      return this.link;
   }

   public final boolean isMono() {
      return this.mono;
   }

   public final boolean isSmall() {
      return this.small;
   }

   public final boolean isUnderline() {
      return this.underline;
   }

   public final void setBold(boolean value) {
      this.bold = value;
   }

   public final void setColor(int value) {
      this.color = value;
   }

   public final void setItalic(boolean value) {
      this.italic = value;
   }

   public final void setLarge(boolean value) {
      this.large = value;
   }

   public final void setLink(boolean value) {
      this.link = value;
   }

   public final void setMono(boolean value) {
      this.mono = value;
   }

   public final void setSmall(boolean value) {
      this.small = value;
   }

   public final void setUnderline(boolean value) {
      this.underline = value;
   }
}
