package app.account;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The server's answer to a concede request (AccountPacket, -99): a flag, then the markup text the
 * concede dialog shows.
 */
public final class Account {
   private final boolean enabled;
   @NotNull
   private final String details;

   public Account(boolean enabled, @NotNull String details) {
      Intrinsics.checkNotNullParameter(details, "details");
      this.enabled = enabled;
      this.details = details;
   }

   @NotNull
   public final String details() {
      return this.details;
   }
}
