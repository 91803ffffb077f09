/*
 * Pads numbers with leading zeros to two or three characters for display; wider values come back
 * unchanged.
 */
package app.ui.state;

public abstract class NumberPadding {
   public static final String padTwoDigits(long value) {
      return zeroPadTwo(value);
   }

   public static final String padThreeDigits(long value) {
      return zeroPadThree(value);
   }

   private static final String zeroPadTwo(long value) {
      String result;
      // Examples: 7 gives "07" and 42 gives "42". Negative values take the padding branch, so -3
      // gives "0-3".
      if (value > 9L) {
         result = String.valueOf(value);
      } else {
         result = "0" + value;
      }

      return result;
   }

   private static final String zeroPadThree(long value) {
      String result;
      // Examples: 5 gives "005", 42 gives "042" and 123 gives "123".
      if (value > 99L) {
         result = String.valueOf(value);
      } else if (value > 9L) {
         result = "0" + value;
      } else {
         result = "00" + value;
      }

      return result;
   }
}
