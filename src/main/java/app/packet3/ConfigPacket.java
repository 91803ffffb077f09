/*
 * Decodes an Outcome with OutcomeReader and, when attached, forwards the packet to a new
 * MatchCommandHandler, which can fetch the decoded value through getConfig.
 */
package app.packet3;

import android.content.Context;

import app.zalnovio.Outcome;
import app.zalnovio.OutcomeReader;
import app.commands3.MatchCommandHandler;
import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ConfigPacket extends BasePacket {
   @NotNull
   private final Outcome config;

   public ConfigPacket(@NotNull byte[] packet) {
      super(-111, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      PacketReader reader = this.getReader();
      // The Outcome layout is parsed entirely by OutcomeReader, working on the same reader the
      // base class exposes.
      this.config = OutcomeReader.readOutcome(reader);
   }

   @NotNull
   public final Outcome getConfig() {
      return this.config;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new MatchCommandHandler(context)).handleCommand(this);
   }
}
