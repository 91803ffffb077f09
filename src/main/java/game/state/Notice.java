/*
 * A text notice with a visibility flag, plus a shared empty instance used as the default.
 * Emptiness is judged by reference to that shared instance, not by content.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class Notice {
   public static final Companion companion = new Companion(null);

   /**
    * The shared instance that isEmpty recognises, with empty text and hidden.
    */
   private static final Notice EMPTY = new Notice("", false);

   private final String text;
   private final boolean visible;

   public Notice(String text, boolean visible) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.visible = visible;
   }

   public final String getText() {
      return text;
   }

   public final boolean getVisible() {
      return visible;
   }

   /**
    * Returns true if this [Notice] is empty, and false otherwise.
    */
   public final boolean isEmpty() {
      // Reference comparison: new Notice("", false) has the same fields as EMPTY but still reports
      // false here, so an empty notice must come from getEmpty.
      return this == EMPTY;
   }

   public static final Notice getEmpty() {
     return EMPTY;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final Notice getEmpty() {
         return Notice.getEmpty();
      }
   }
}
