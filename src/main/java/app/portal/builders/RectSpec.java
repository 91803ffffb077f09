/*
 * Parses an inset string into four stored sides and later resolves them to pixels for a given
 * width and height. parse splits the string on commas, trims each piece and reads one, two or four
 * integers, tagging percentages with a flag bit. resolve copies the stored Rect and turns each
 * side into pixels: percentages are taken of the width for left and right and of the height for
 * top and bottom, and plain numbers go through DimensionKt.dpToPxInt. The stored Rect is never
 * written after construction, so one RectSpec, the shared EMPTY one included, can be resolved for
 * many sizes.
 */
package app.portal.builders;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import android.graphics.Rect;

import app.util.DimensionKt;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public final class RectSpec {
   public static final RectSpec.Companion Companion = new RectSpec.Companion(null);
   private static final RectSpec EMPTY = new RectSpec(0, 0, 0, 0);
   private final Rect rect;

   private RectSpec(int left, int top, int right, int bottom) {
      super();
      this.rect = new Rect(left, top, right, bottom);
   }

   // The marker parameter only tells this constructor apart from the private one.
   public RectSpec(int left, int top, int right, int bottom, DefaultConstructorMarker marker) {
      this(left, top, right, bottom);
   }

   public static final RectSpec getEmpty() {
      return EMPTY;
   }

   public static final RectSpec parse(String rectValue) {
      return Companion.parse(rectValue);
   }

   public final Rect resolve(int width, int height) {
      // Working on a copy keeps the stored values, flag bits included, intact for the next resolve
      // call.
      Rect resolved = new Rect(this.rect);
      RectSpec.Companion.applyTo(Companion, resolved, width, height);
      return resolved;
   }

   public final boolean isZero() {
      Rect bounds = this.rect;
      int left = bounds.left;
      int top = bounds.top;
      int right = bounds.right;
      bounds = this.rect;
      // Sums the four stored sides. A percentage side carries the 1048576 flag bit, so "0%" makes
      // the sum positive and counts as non-zero. "0" gives 0 and true; "0, 0, 0, -1" gives -1 and
      // also true.
      return left + top + right + bounds.bottom <= 0;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   // Parses "a", "a, b" or "a, b, c, d"; a trailing '%' marks a value as a percentage.
   public static final class Companion {
      // Flag bit that marks a stored value as a percentage.
      private final int PERCENT_VALUE = 1048576;

      private Companion() {
      }

      // The marker parameter only tells this constructor apart from the private one.
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public static final void applyTo(RectSpec.Companion companion, Rect rect, int width, int height) {
         companion.resolveRect(rect, width, height);
      }

      private final void resolveRect(Rect rect, int width, int height) {
         // Example: a left side parsed from "25%" with width 400 becomes 25 * 400 / 100 = 100,
         // while a plain 8 goes to dpToPxInt instead.
         rect.left = this.isPercent(rect.left) ? this.resolvePercent(rect.left, width) : DimensionKt.dpToPxInt(rect.left);
         rect.right = this.isPercent(rect.right) ? this.resolvePercent(rect.right, width) : DimensionKt.dpToPxInt(rect.right);
         rect.top = this.isPercent(rect.top) ? this.resolvePercent(rect.top, height) : DimensionKt.dpToPxInt(rect.top);
         rect.bottom = this.isPercent(rect.bottom) ? this.resolvePercent(rect.bottom, height) : DimensionKt.dpToPxInt(rect.bottom);
      }

      private final int resolvePercent(int value, int size) {
         // Clearing the flag bit recovers the parsed number before scaling. Integer division
         // truncates, so 33% of 100 is 33 and 33% of 10 is 3.
         return this.isPercent(value) ? (value & ~this.PERCENT_VALUE) * size / 100 : value;
      }

      private final boolean isPercent(int value) {
         boolean percent;
         if ((value & this.PERCENT_VALUE) > 0) {
            percent = true;
         } else {
            percent = false;
         }

         return percent;
      }

      private final int parseValue(String value) {
         boolean percent;
         // An empty piece, such as the second one in "1,,2,3", makes this charAt throw
         // StringIndexOutOfBoundsException.
         char last = value.charAt(value.length() - 1);
         boolean flagged = false;
         if (last == '%') {
            percent = true;
         } else {
            percent = false;
         }

         if (percent) {
            value = value.substring(0, value.length() - 1);
            Intrinsics.checkNotNullExpressionValue(value, "substring(...)");
         }

         // Anything that is not a plain integer once one trailing '%' is removed fails here with
         // NumberFormatException, for example "5px" or "5%%".
         int parsed = Integer.parseInt(value);
         if (percent) {
            flagged = true;
         }

         int result = parsed;
         if (flagged) {
            result = parsed | this.PERCENT_VALUE;
         }

         return result;
      }

      public final RectSpec getEmpty() {
         return RectSpec.getEmpty();
      }

      public final RectSpec parse(String rectValue) {
         Intrinsics.checkNotNullParameter(rectValue, "rectValue");
         Collection kept;
         ListIterator iterator;
         // Drop trailing empty pieces of the split.
         dropTrailingEmpty: {
            // Splitting "4, 8," yields "4", " 8" and "", and the loop below keeps only the first
            // two.
            List pieces = (new Regex(",")).split(rectValue, 0);
            if (!pieces.isEmpty()) {
               iterator = pieces.listIterator(pieces.size());

               while(iterator.hasPrevious()) {
                  if (((String)iterator.previous()).length() != 0) {
                     kept = CollectionsKt.take(pieces, iterator.nextIndex() + 1);
                     break dropTrailingEmpty;
                  }
               }
            }

            // Reached when every piece is empty, as for "" or ",,"; no parts remain, and the call
            // ends in IllegalArgumentException.
            kept = CollectionsKt.emptyList();
         }

         String[] parts = (String[])kept.toArray(new String[0]);
         int i = 0;

         for(int count = parts.length; i < count; ++i) {
            String part = parts[i];
            int end = part.length() - 1;
            int start = 0;
            boolean startFound = false;

            // Trim characters up to and including ' ' from both ends.
            while(start <= end) {
               boolean isBlank;
               if (Intrinsics.compare(part.charAt(startFound ? end : start), 32) <= 0) {
                  isBlank = true;
               } else {
                  isBlank = false;
               }

               if (startFound) {
                  if (!isBlank) {
                     break;
                  }

                  --end;
               } else if (isBlank) {
                  ++start;
               } else {
                  startFound = true;
               }
            }

            // Example: " 12% " becomes "12%". A piece of only blanks ends with start past end and
            // becomes empty.
            parts[i] = part.subSequence(start, end + 1).toString();
         }

         // One value sets all four sides, two set left/right then top/bottom, and four are taken
         // in left, top, right, bottom order. Three parts, or more than four, throw
         // IllegalArgumentException carrying the input.
         if (parts.length == 1) {
            int value = this.parseValue(parts[0]);
            return new RectSpec(value, value, value, value, null);
         } else if (parts.length == 2) {
            int horizontal = this.parseValue(parts[0]);
            int vertical = this.parseValue(parts[1]);
            return new RectSpec(horizontal, vertical, horizontal, vertical, null);
         } else if (parts.length == 4) {
            return new RectSpec(this.parseValue(parts[0]), this.parseValue(parts[1]), this.parseValue(parts[2]), this.parseValue(parts[3]), null);
         } else {
            throw new IllegalArgumentException(rectValue);
         }
      }
   }
}
