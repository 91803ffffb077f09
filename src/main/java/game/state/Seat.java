/*
 * Seat number validated to the range 1 through 8 at construction; equality and hash depend only on
 * the number.
 */
package game.state;

public final class Seat {
   private final int number;

   public Seat(int number) {
      this.number = number;
      // For example, 0 and 9 throw IllegalArgumentException, while 1 and 8 pass.
      if (!(1 <= number && number < 9)) {
         throw new IllegalArgumentException("Failed requirement.".toString());
      }
   }

   public final int getNumber() {
      return number;
   }

   public boolean equals(Object other) {
      if (!(other instanceof Seat)) {
         return false;
      } else {
         return ((Seat) other).number == number;
      }
   }

   public int hashCode() {
      return java.lang.Integer.valueOf(number).hashCode() * 31;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
