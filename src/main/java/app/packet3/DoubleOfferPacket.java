package app.packet3;

import android.content.Context;

import app.commands3.DoubleOfferHandler;
import app.zalnovio.Timebank;
import app.zalnovio.TimebankReader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A turn's start or a double offer, registered under id -120 (PacketRegistry's
 * LevelPacketFactory): bool side, bool forced, bool doubleOffer; with an offer bool accepted and,
 * when not accepted, bool offered (the two flags of -121's offer); then the timebank.
 */
public final class DoubleOfferPacket extends BasePacket {
   private final boolean active;
   private final boolean forced;
   private final boolean doubleOffer;
   private final boolean offerValue;
   private final boolean offerTimeout;
   @NotNull
   private final Timebank cubeValue;

   public DoubleOfferPacket(@NotNull byte[] packet) {
      super(PacketIds.TURN_START, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.active = this.getReader().readBoolean();
      this.forced = this.getReader().readBoolean();
      this.doubleOffer = this.getReader().readBoolean();
      // The two offer flags are on the wire only with an offer, the second only when the first
      // is false, as in GameStateReader's PLAYING branch.
      this.offerValue = this.doubleOffer && this.getReader().readBoolean();
      this.offerTimeout = this.doubleOffer && !this.offerValue && this.getReader().readBoolean();
      this.cubeValue = TimebankReader.readTimebank(this.getReader());
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isForced() {
      return this.forced;
   }

   public final boolean isDoubleOffer() {
      return this.doubleOffer;
   }

   public final boolean getOfferValue() {
      return this.offerValue;
   }

   public final boolean getOfferTimeout() {
      return this.offerTimeout;
   }

   @NotNull
   public final Timebank getCubeValue() {
      return this.cubeValue;
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new DoubleOfferHandler(context)).handle(this);
   }
}
