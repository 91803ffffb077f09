/*
 * Holds the fields every game mode shares: an id, a money category and a game type, all fixed at
 * construction. Subclasses reach the private constructor through the marker overload. Several
 * getters are aliases that return the same category or type.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import player.GameCategory;

/**
 * Base of every game mode: the mode id, its money category (the stake) and the game type.
 */
public abstract sealed class GameMode permits TimedMode, TournamentMode {
    private final long id;
    private final GameCategory category;
    private final GameType gameType;

    /**
     * The marker argument is ignored. It only gives subclasses such as MatchGameMode, which pass
     * null, a visible route to the private constructor.
     */
    public GameMode(long id, GameCategory category, GameType gameType, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, category, gameType);
    }

    private GameMode(long id, GameCategory category, GameType gameType) {
        // A null category or game type throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(gameType, "gameType");
        this.id = id;
        this.category = category;
        this.gameType = gameType;
    }

    public final long getId() {
        return this.id;
    }

    public final GameCategory getCategory() {
        return this.category;
    }

    /**
     * The stake is the money category the mode is played for.
     */
    public final GameCategory getStake() {
        return this.category;
    }

    public final GameCategory getCurrency() {
        return this.category;
    }

    public final GameType getGameType() {
        return this.gameType;
    }

    public final GameType getType() {
        return this.gameType;
    }

    public final boolean isPlayMoney() {
        return this.category.isPlayMoney();
    }

    public String toString() {
        return super.toString();
    }
}
