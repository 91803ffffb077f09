/*
 * Lobby entry for one match mode; the mode, its online player count and the main flag all go to
 * GameItem.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A lobby entry for a match mode.
 */
public final class TileItem extends GameItem {
    private final MatchGameMode gameMode;

    public TileItem(MatchGameMode gameMode, int playersOnline, boolean isMain) {
        super(gameMode, playersOnline, isMain, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(gameMode, "gameMode");
        // Kept here as well, so getGameMode can return it typed as MatchGameMode.
        this.gameMode = gameMode;
    }

    @Override
    public MatchGameMode getGameMode() {
        return this.gameMode;
    }
}
