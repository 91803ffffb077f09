/*
 * Static helpers for amounts held as raw longs: formatting at several scales, comparison,
 * equality, hashing and addition or multiplication. fromRaw returns its input unchanged and is the
 * path every result goes through. The class is abstract and nothing here creates an instance; the
 * Companion exposes the zero value. formatCount and formatCompact both fall back to
 * formatHundredths for small amounts.
 */
package app.ui.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


// Amounts are stored as raw longs in hundredths.
public abstract class UnsignedLong implements Comparable {
   public static final UnsignedLong.Companion Companion = new UnsignedLong.Companion(null);
   /**
    * fromRaw returns its input, so this is 0.
    */
   private static final long zeroValue = fromRaw(0L);

   public static final long getZeroValue() {
      return zeroValue;
   }

   public static int compare(final long first, final long second) {
      // A signed comparison of the raw longs.
      return Intrinsics.compare(first, second);
   }

   public static long fromRaw(long value) {
      return value;
   }

   public static final boolean isEqual(long first, long second) {
      return first == second;
   }

   // Millions as "whole,part M" (prefixed with ">" when truncated), thousands as "whole,ddd[.dd]".
   public static final String formatCount(long value) {
      // From 100000000 up. Example: 123456789 gives whole 123 and fraction 23, the value exceeds
      // 123000000 so ">" is prefixed, and (123-23)/100 = 1, giving ">1,23M".
      if (value >= (long)100000000) {
         long whole = value / (long)1000000;
         long fraction = whole % (long)100;
         return (value > whole * (long)1000000 ? ">" : "") + (whole - fraction) / (long)100 + "," + NumberPadding.padTwoDigits(fraction) + "M";
      }
      // From 100000 up. Example: 123456 splits into thousands 1, units 234 and cents 56, giving
      // "1,234.56".
      if (value >= (long)100000) {
         long thousands = value / (long)100000;
         long remainder = value - thousands * (long)100000;
         long units = remainder / (long)100;
         long cents = remainder - units * (long)100;
         // Cents are shown only below 10 thousands. For example, 1234567 gives "12,345" with its
         // 67 cents dropped, and 1234500 gives "12,345".
         if (cents != 0L && thousands < 10L) {
            return thousands + "," + NumberPadding.padThreeDigits(units) + "." + NumberPadding.padTwoDigits(cents);
         }
         return thousands + "," + NumberPadding.padThreeDigits(units);
      }
      return formatHundredths(value);
   }

   // Short form using "M" and "K" suffixes.
   public static final String formatCompact(long value) {
      // Example: 123456789 gives wholeMillions 12 and fraction 2, giving ">1,2M"; exactly
      // 100000000 gives "1M".
      if (value >= (long)100000000) {
         long wholeMillions = value / (long)10000000;
         long fraction = wholeMillions % (long)10;
         return (value > wholeMillions * (long)10000000 ? ">" : "") + (wholeMillions - fraction) / (long)10 + (fraction > (long)0 ? "," + fraction : "") + "M";
      }
      if (value >= (long)10000000) {
         // Example: 12345678 gives "123K".
         return value / (long)100000 + "K";
      }
      if (value >= (long)1000000) {
         // Example: 1234567 gives thousands 12 and fraction 3, giving "12,3K"; 1200000 gives
         // "12K".
         long thousands = value / (long)100000;
         long fraction = (value - thousands * (long)100000) / (long)10000;
         if (fraction != 0L) {
            return thousands + "," + fraction + "K";
         }
         return thousands + "K";
      }
      if (value >= (long)100000) {
         long thousands = value / (long)100000;
         long fraction = (value - thousands * (long)100000) / (long)1000;
         if (fraction > (long)9) {
            // A two-digit fraction loses one trailing zero. For example, 123456 gives "1,23K",
            // 150000 gives "1,5K", 105000 gives "1,05K" and 100500 gives "1K".
            return thousands + "," + StringsKt.removeSuffix(String.valueOf(fraction), "0") + "K";
         }
         if (fraction == (long)0) {
            return thousands + "K";
         }
         return thousands + ",0" + fraction + "K";
      }
      if (value >= (long)10000) {
         // Drops the cents, so 12345 gives "123".
         return String.valueOf(value / (long)100);
      }
      return formatHundredths(value);
   }

   // "whole" or "whole.dd"; negative values give an empty string.
   public static final String formatHundredths(long value) {
      if (value < 0L) {
         return "";
      } else {
         // Example: 12345 gives "123.45", 1205 gives "12.05" (the zero is padded in below) and
         // 1200 gives "12".
         long remainder = value % (long)100;
         long whole = value / (long)100;
         StringBuilder builder = new StringBuilder();
         builder.append(whole);
         if (remainder != (long)0) {
            builder.append('.');
            if (remainder < (long)10) {
               builder.append('0');
            }

            builder.append(remainder);
         }

         String result = builder.toString();
         Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
         return result;
      }
   }

   public static int hashCode(final long that) {
      return Long.hashCode(that);
   }

   public static String toDisplayString(final long that) {
      return formatHundredths(that);
   }

   public static final long plus(long value, long other) {
      return fromRaw(value + other);
   }

   public static final long times(long value, int other) {
      return fromRaw(value * other);
   }


   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final long getZeroValue() {
         return UnsignedLong.zeroValue;
      }

   }
}
