/*
 * Pairs a GameMode2 with a players-online count and a main flag for GameItem, and keeps its own
 * typed reference so getGameMode returns a GameMode2.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class GameModeState extends GameItem {

    private final GameMode2 gameMode;

    public GameModeState(GameMode2 gameMode, int playersOnline, boolean isMain) {
        super(gameMode, playersOnline, isMain, null);
        Intrinsics.checkNotNullParameter(gameMode, "gameMode");
        this.gameMode = gameMode;
    }

    @Override // app.zalnovio.GameItem
    public GameMode2 getGameMode() {
        return this.gameMode;
    }
}
