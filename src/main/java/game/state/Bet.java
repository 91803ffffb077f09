/*
 * Immutable record of one bet: id, owner, stake, state, payout, a time value, an optional seat and
 * an auto-stop deadline. The seat may be null, while owner, state and autoStop are null-checked in
 * the private constructor that every public constructor reaches. The mask overload fills in
 * defaults for seat and auto-stop, and BetReaderKt builds instances through the marker overload.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


public final class Bet {
   private final int id;
   private final String owner;
   private final long stake;
   private final BetState state;
   /**
    * Zero unless the reader saw state PAID_OUT, in which case it holds the decoded long.
    */
   private final long payout;
   /**
    * Also read only for PAID_OUT bets; other decoded bets get the UnsignedLong zero value.
    */
   private final long createdAt;
   private final Seat seat;
   /**
    * Never null; the shared none deadline marks the absence of an auto-stop.
    */
   private final Deadline autoStop;

   public Bet(int id, String owner, long stake, BetState state, long payout, long createdAt, Seat seat, Deadline autoStop, DefaultConstructorMarker marker) {
      this(id, owner, stake, state, payout, createdAt, seat, autoStop);
   }

   public final int getId() {
      return id;
   }

   public final String getOwner() {
      return owner;
   }

   public final long getStake() {
      return stake;
   }

   public final BetState getState() {
      return state;
   }

   public final long getPayout() {
      return payout;
   }

   public final long getCreatedAt() {
      return createdAt;
   }

   /** @nullable */
   public final Seat getSeat() {
      return seat;
   }

   /**
    * True when a seat is present; decoded bets have one only when their seat flag was set.
    */
   public final boolean hasSeat() {
      return seat != null;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   private Bet(int id, String owner, long stake, BetState state, long payout, long createdAt, Seat seat, Deadline autoStop) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(autoStop, "autoStop");
      this.id = id;
      this.owner = owner;
      this.stake = stake;
      this.state = state;
      this.payout = payout;
      this.createdAt = createdAt;
      this.seat = seat;
      this.autoStop = autoStop;
   }

   /**
    * A bet without a seat or an auto-stop, as the tutorial's sample round holds.
    */
   public Bet(int id, String owner, long stake, BetState state, long payout, long createdAt) {
      this(id, owner, stake, state, payout, createdAt, null, Deadline.companion.getNone());
   }

   public Bet(int id, String owner, long stake, BetState state, long payout, long createdAt, Seat seat, Deadline autoStop, int mask, DefaultConstructorMarker marker) {
      // Default-argument bridge: bit 0x40 replaces the seat with null and bit 0x80 replaces
      // autoStop with the shared none deadline. For example, mask 0xC0 yields a bet with neither.
      this(id, owner, stake, state, payout, createdAt, (mask & 0x40) != 0 ? null : seat, (mask & 0x80) != 0 ? Deadline.companion.getNone() : autoStop, null);
   }
}
