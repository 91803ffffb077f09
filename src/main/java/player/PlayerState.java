/*
 * Immutable snapshot of a player's account: id, bonus points, balances, limit, level, tier status,
 * points, tier, rank and expiry. Updates return copies. withTier writes its argument into rank,
 * and withLoginMeta merges account fields from another state. A single shared EMPTY instance is
 * exposed through empty() and Companion.getEmpty().
 */
package player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.state.UnsignedLong;

public final class PlayerState {
    private final long playerId;
    private final long bonusPoints;
    private final long balance;
    private final long lockedBalance;
    private final long limit;
    private final int level;
    private final boolean loggedIn;
    private final PlayerTier status;
    private final int points;
    private final int tier;
    private final int rank;
    private final long expiry;
    /**
     * Mask 1984 sets bits 64, 128, 256, 512 and 1024. That gives status UNDEFINED, points 0, tier
     * 0, rank -1 and expiry -1, while limit stays 0. Since its id is 0, EMPTY is not logged in.
     */
    private static final PlayerState EMPTY = new PlayerState(UnsignedLong.Companion.getZeroValue(), UnsignedLong.Companion.getZeroValue(), UnsignedLong.Companion.getZeroValue(), UnsignedLong.Companion.getZeroValue(), 0, 0, null, 0, 0, 0, 0, 1984, null);
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public final PlayerState getEmpty() {
            // Returns the same shared EMPTY object on every call, not a fresh one.
            return PlayerState.empty();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public /* synthetic */ PlayerState(long playerId, long bonusPoints, long balance, long lockedBalance, long limit, int level, PlayerTier playerTier, int points, int tier, int rank, long expiry, DefaultConstructorMarker defaultConstructorMarker) {
        this(playerId, bonusPoints, balance, lockedBalance, limit, level, playerTier, points, tier, rank, expiry);
    }

    public static final PlayerState empty() {
        return EMPTY;
    }

    public final PlayerState withTier(int tierId) {
        // Copies every field except rank, which becomes tierId. The tier field keeps its value,
        // and loggedIn is recomputed from the unchanged id.
        return new PlayerState(this.playerId, this.bonusPoints, this.balance, this.lockedBalance, this.limit, this.level, this.status, this.points, this.tier, tierId, this.expiry, null);
    }

    /**
     * Parameters are stored by position: countryId into level, levelPoints into points,
     * levelProgress into tier, and sessionStart into expiry.
     */
    private PlayerState(long playerId, long bonusPoints, long balance, long lockedBalance, long limit, int countryId, PlayerTier playerStatus, int levelPoints, int levelProgress, int rank, long sessionStart) {
        // A null status throws here. The masked constructor substitutes UNDEFINED when bit 64 is
        // set, which is how EMPTY passes this check despite its null argument.
        Intrinsics.checkNotNullParameter(playerStatus, "playerStatus");
        this.playerId = playerId;
        this.bonusPoints = bonusPoints;
        this.balance = balance;
        this.lockedBalance = lockedBalance;
        this.limit = limit;
        this.level = countryId;
        this.status = playerStatus;
        this.points = levelPoints;
        this.tier = levelProgress;
        this.rank = rank;
        this.expiry = sessionStart;
        // Derived rather than passed in: a signed-in account's state carries its id; the empty
        // state (id 0) is not logged in.
        this.loggedIn = playerId != 0;
    }

    public /* synthetic */ PlayerState(long playerId, long bonusPoints, long balance, long lockedBalance, long limit, int level, PlayerTier playerTier, int points, int tier, int rank, long expiry, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 16, 64, 128, 256, 512 and 1024 default limit to -1, status to UNDEFINED, points and
        // tier to 0, and rank and expiry to -1. Bits 1 to 8 and 32 have no effect, so id, bonus,
        // both balances and level are always taken as passed.
        this(playerId, bonusPoints, balance, lockedBalance, (mask & 16) != 0 ? -1L : limit, level, (mask & 64) != 0 ? PlayerTier.UNDEFINED : playerTier, (mask & 128) != 0 ? 0 : points, (mask & 256) != 0 ? 0 : tier, (mask & 512) != 0 ? -1 : rank, (mask & 1024) != 0 ? -1L : expiry);
    }

    public final int getLevel() {
        return this.level;
    }

    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    public final long getBalance() {
        return this.balance;
    }

    public final PlayerTier getStatus() {
        return this.status;
    }

    public final long getPlayerId() {
        return this.playerId;
    }

    /**
     * Takes id, bonus, balances, limit and level from loginMeta. It keeps this object's status,
     * points, tier, rank and expiry; loggedIn follows loginMeta's id.
     */
    public final PlayerState withLoginMeta(PlayerState loginMeta) {
        Intrinsics.checkNotNullParameter(loginMeta, "loginMeta");
        return new PlayerState(loginMeta.playerId, loginMeta.bonusPoints, loginMeta.balance, loginMeta.lockedBalance, loginMeta.limit, loginMeta.level, this.status, this.points, this.tier, this.rank, this.expiry, null);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
