/*
 * Holds a tab's label as a text, an icon name, or both. The companion factories each set exactly
 * one field and leave the other null. Readers therefore tell the two kinds apart by which getter
 * returns non-null. The public constructor takes either value unchecked, so it can also produce
 * both or neither.
 */
package app.portal.builders;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TabCaption {
   private final String text;
   private final String icon;
   public static final TabCaption.Companion Companion = new TabCaption.Companion((DefaultConstructorMarker)null);

   public final String getIcon() {
      return this.icon;
   }

   public final String getText() {
      return this.text;
   }

   public TabCaption(String text, String icon) {
      this.text = text;
      this.icon = icon;
   }

   public static final class Companion {
      public final TabCaption fromText(String text) {
         Intrinsics.checkNotNullParameter(text, "text");
         // The text must be non-null, and the icon is left null to mark a text caption.
         return new TabCaption(text, (String)null);
      }

      public final TabCaption fromIcon(String icon) {
         Intrinsics.checkNotNullParameter(icon, "icon");
         return new TabCaption((String)null, icon);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
