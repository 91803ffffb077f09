/*
 * Parses an account message: the constructor reads a boolean and then a string from the packet
 * reader and wraps the two in an Account, which getAccount exposes.
 */
package app.packet3;

import app.account.Account;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AccountPacket extends BasePacket {
   @NotNull
   private final Account account;

   @NotNull
   public final Account getAccount() {
      return this.account;
   }

   public AccountPacket(@NotNull byte[] packet) {
      super(-99, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.account = new Account(this.getReader().readBoolean(), this.getReader().readString());
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }
}
