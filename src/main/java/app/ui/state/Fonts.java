/*
 * Single Instance that hands out the platform sans-serif Typeface. The private codes 1, 2 and 3
 * match the Typeface styles BOLD, ITALIC and BOLD_ITALIC.
 */
package app.ui.state;

import android.graphics.Typeface;

public final class Fonts {
   public static final Fonts Instance = new Fonts();
   private static final int BOLD;
   private static final int BOLD_ITALIC;
   private static final int ITALIC;

   static {
      BOLD = 1;
      ITALIC = 2;
      BOLD_ITALIC = 3;
   }

   private Fonts() {
   }

   public final Typeface getSansSerif() {
      return Typeface.SANS_SERIF;
   }
}
