/*
 * Describes one size along a layout axis: a dp amount, a percent of the parent, or a match or wrap
 * marker, plus an optional weight for sharing space. Instances come from the companion's factories
 * or from parse, which turns attribute strings into sizes. resolve later converts the stored value
 * to pixels against a parent size. The four shared constants are built once in the static block
 * and returned by the factories. equals compares all three fields, so a parsed value equals a
 * constant built from the same fields.
 */
package app.portal.builders;

import app.util.DimensionKt;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class TabSize {
   /**
    * When true, value is a percent of the parent size rather than a dp amount.
    */
   private final boolean percent;
   private final int value;
   /**
    * Zero means unweighted, and STAR and parsed "<n>*" sizes carry a positive weight.
    */
   private final int weight;
   public static final TabSize.Companion Companion = new TabSize.Companion((DefaultConstructorMarker)null);
   private static final TabSize DEFAULT_SIZE;
   private static final TabSize WRAP;
   private static final TabSize STAR;
   private static final TabSize MATCH_PARENT;

   private TabSize(boolean percent, int value, int weight) {
      this.percent = percent;
      this.value = value;
      this.weight = weight;
   }

   public TabSize(boolean percent, int value, int weight, DefaultConstructorMarker marker) {
      this(percent, value, weight);
   }

   // Each set bit of mask replaces the matching argument with its default
   TabSize(boolean percent, int value, int weight, int mask, DefaultConstructorMarker marker) {
      // For example, STAR passes mask 3, which resets percent and value and keeps weight 1, giving
      // (false, 0, 1). Mask 4, used by most callers, resets only the weight to 0.
      this((mask & 1) != 0 ? false : percent, (mask & 2) != 0 ? 0 : value, (mask & 4) != 0 ? 0 : weight);
   }

   public static final TabSize parse(String sizeString) {
      return Companion.parse(sizeString);
   }

   public static final TabSize star() {
      return STAR;
   }

   public static final TabSize access$getMATCH_PARENT$cp() {
      return MATCH_PARENT;
   }

   public static final TabSize access$getSTAR$cp() {
      return STAR;
   }

   public static final TabSize access$getWRAP$cp() {
      return WRAP;
   }

   public static final TabSize access$getDEFAULT_SIZE$cp() {
      return DEFAULT_SIZE;
   }

   public final int getValue() {
      return this.value;
   }

   public final int getWeight() {
      return this.weight;
   }

   /** The weight, as Kotlin callers name it. */
   public final int weight() {
      return this.weight;
   }

   /** The stored value before resolving: a dp amount, a percent, or -1/-2 for match/wrap. */
   public final int rawSize() {
      return this.value;
   }

   // Percent of the parent size, or -1/-2 unchanged, or dp converted to px
   public final int resolve(int parentSize) {
      // For example, 50 percent of a parent of 801 gives 50*801/100 = 400, since integer division
      // truncates. For non-percent sizes parentSize is ignored, and 16 dp becomes dpToPxInt(16).
      return this.percent ? this.value * parentSize / 100 : (this.value == -1 ? this.value : (this.value == -2 ? this.value : DimensionKt.dpToPxInt(this.value)));
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && Intrinsics.areEqual(TabSize.class, other.getClass())) {
         TabSize size = (TabSize)other;
         if (this.percent != size.percent) {
            return false;
         } else if (this.value != size.value) {
            return false;
         } else {
            return this.weight == size.weight;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Uses the same three fields as equals, so equal sizes hash alike.
      return (((this.percent ? 1 : 0) * 31 + this.value) * 31 + this.weight);
   }

   public String toString() {
      // Falls back to Object's identity text and does not show the fields.
      return super.toString();
   }

   static {
      // WRAP stores -2 and MATCH_PARENT stores -1, the same markers resolve passes through
      // unchanged. DEFAULT_SIZE is zero dp with no weight.
      DEFAULT_SIZE = new TabSize(false, 0, 0, 4, (DefaultConstructorMarker)null);
      WRAP = new TabSize(false, -2, 0, 4, (DefaultConstructorMarker)null);
      STAR = new TabSize(false, 0, 1, 3, (DefaultConstructorMarker)null);
      MATCH_PARENT = new TabSize(false, -1, 0, 4, (DefaultConstructorMarker)null);
   }

   public static final class Companion {
      public final TabSize fixed(int size) {
         // The size is in dp with no weight, so fixed(-1) equals MATCH_PARENT and fixed(-2) equals
         // WRAP.
         return new TabSize(false, size, 0, 4, (DefaultConstructorMarker)null);
      }

      public final TabSize matchParent() {
         return TabSize.access$getMATCH_PARENT$cp();
      }

      public final TabSize star() {
         return TabSize.access$getSTAR$cp();
      }

      public final TabSize wrap() {
         return TabSize.access$getWRAP$cp();
      }

      public final TabSize defaultSize() {
         return TabSize.access$getDEFAULT_SIZE$cp();
      }

      // Accepts "*", "wrap", "<n>*", "<n>" or "<n>%", and "<size>+<n>*" in either order
      public final TabSize parse(String sizeString) {
         Intrinsics.checkNotNullParameter(sizeString, "sizeString");
         // Trimming first lets values such as " * " match the fixed forms.
         String trim = sizeString.trim();
         if (Intrinsics.areEqual(trim, "*")) {
            return this.star();
         } else if (Intrinsics.areEqual(trim, "wrap")) {
            return this.wrap();
         } else if (StringsKt.indexOf((CharSequence)trim, '+', 0, false) == -1) {
            if (StringsKt.endsWith(trim, "*", false)) {
               // The "*" case was handled above, so the prefix is never empty here. For example,
               // "3*" gives weight 3 and value 0, and "x*" throws NumberFormatException.
               int weight = Integer.parseInt(trim.substring(0, trim.length() - 1));
               return new TabSize(false, 0, weight, 3, (DefaultConstructorMarker)null);
            } else {
               int[] sizePart = this.parseSizePart(trim);
               // "50%" gives percent true with value 50, and "24" gives 24 dp.
               return new TabSize(sizePart[0] != 0, sizePart[1], 0, 4, (DefaultConstructorMarker)null);
            }
         } else {
            // "wrap+2*" splits into ["wrap", "2*"].
            List parts = (new Regex("\\+")).split((CharSequence)trim, 0);
            Collection nonEmptyParts;
            // Trailing empty parts of the split are dropped
            dropTrailingEmpty: {
               if (!parts.isEmpty()) {
                  ListIterator iterator = parts.listIterator(parts.size());
                  while (iterator.hasPrevious()) {
                     if (((String)iterator.previous()).length() != 0) {
                        // Keeps everything up to the last non-empty part, so "50%+2*+" still
                        // yields two parts. A leading empty part is kept.
                        nonEmptyParts = CollectionsKt.take((Iterable)parts, iterator.nextIndex() + 1);
                        break dropTrailingEmpty;
                     }
                  }
               }

               nonEmptyParts = CollectionsKt.emptyList();
            }

            String[] sizeParts = (String[])nonEmptyParts.toArray(new String[0]);
            // Exactly two parts are required, so "1+2*+3*" and "+" both throw.
            if (sizeParts.length != 2) {
               throw new IllegalArgumentException("Failed requirement.");
            } else {
               sizeParts[0] = sizeParts[0].trim();
               sizeParts[1] = sizeParts[1].trim();
               // Only a "wrap" in second place is moved to the front, so "2*+wrap" becomes
               // ["wrap", "2*"]. Any other size must come before the weight, or parseSizePart
               // fails on it.
               if (Intrinsics.areEqual(sizeParts[1], "wrap")) {
                  String first = sizeParts[0];
                  sizeParts[0] = sizeParts[1];
                  sizeParts[1] = first;
               }

               int value;
               boolean percent;
               if (Intrinsics.areEqual(sizeParts[0], "wrap")) {
                  percent = false;
                  // -2 is the same wrap marker WRAP stores.
                  value = -2;
               } else {
                  int[] sizePart = this.parseSizePart(sizeParts[0]);
                  percent = sizePart[0] != 0;
                  value = sizePart[1];
               }

               if (!sizeParts[1].endsWith("*")) {
                  throw new IllegalArgumentException(sizeString);
               }

               String weightPart = sizeParts[1];
               String weightNumber = weightPart.substring(0, weightPart.length() - 1);
               Intrinsics.checkNotNullExpressionValue(weightNumber, "substring(...)");
               // A bare "*" means weight 1, so "wrap+*" gives value -2 with weight 1.
               int weight = weightNumber.length() > 0 ? Integer.parseInt(weightNumber) : 1;
               // All three fields are passed explicitly, with no mask.
               return new TabSize(percent, value, weight, (DefaultConstructorMarker)null);
            }
         }
      }

      // Returns {1 if the size ends with '%' else 0, numeric size}
      private final int[] parseSizePart(String sizePart) {
         try {
            int percent;
            if (sizePart.endsWith("%")) {
               percent = 1;
            } else {
               percent = 0;
            }

            if (percent != 0) {
               String number = sizePart.substring(0, sizePart.length() - 1);
               Intrinsics.checkNotNullExpressionValue(number, "substring(...)");
               sizePart = number;
            }

            int size = Integer.parseInt(sizePart);
            return new int[]{percent, size};
         } catch (NumberFormatException e) {
            // A bad number becomes an IllegalArgumentException. For a percent, the message is the
            // text with '%' already removed.
            throw new IllegalArgumentException(sizePart, (Throwable)e);
         }
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
