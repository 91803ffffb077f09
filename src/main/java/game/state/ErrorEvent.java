/*
 * Event variant carrying a message string that is null-checked at construction; toString falls
 * back to Object's default form.
 */
package game.state;

import kotlin.jvm.internal.Intrinsics;


public final class ErrorEvent extends Event {
   private final String message;

   public ErrorEvent(String message) {
      super(null);
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
   }

   public final String getMessage() {
      return message;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
