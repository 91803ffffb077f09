/*
 * Describes one selectable game mode: an id and player limit plus rated, private and timed flags,
 * on top of the timestamp, category and game type that TimedMode takes.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import player.GameCategory;

public final class GameMode2 extends TimedMode {
    private final long gameModeId;
    private final int maxPlayers;
    private final boolean isRated;
    private final boolean isPrivate;
    private final boolean isTimed;

    /**
     * The only public constructor; callers pass null for the marker and it forwards every other
     * argument unchanged to the private one.
     */
    public /* synthetic */ GameMode2(long gameModeId, int maxPlayers, boolean isRated, boolean isPrivate, boolean isTimed, long timestamp, GameCategory category, GameType gameType, DefaultConstructorMarker defaultConstructorMarker) {
        this(gameModeId, maxPlayers, isRated, isPrivate, isTimed, timestamp, category, gameType);
    }

    private GameMode2(long gameModeId, int maxPlayers, boolean isRated, boolean isPrivate, boolean isTimed, long timestamp, GameCategory category, GameType gameType) {
        // The trailing null fills TimedMode's own marker parameter; category and gameType are
        // checked for null only after this call returns.
        super(timestamp, category, gameType, null);
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(gameType, "gameType");
        this.gameModeId = gameModeId;
        this.maxPlayers = maxPlayers;
        this.isRated = isRated;
        this.isPrivate = isPrivate;
        this.isTimed = isTimed;
    }

    public final int getMaxPlayers() {
        return this.maxPlayers;
    }

    public final long getGameModeId() {
        return this.gameModeId;
    }

    public String toString() {
        return super.toString();
    }
}
