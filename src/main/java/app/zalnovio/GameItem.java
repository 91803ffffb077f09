package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A lobby entry for one game mode: the mode, how many players wait in it and whether it is the
 * main (timed) entry.
 */
public abstract class GameItem {
    private final GameMode gameMode;
    private final int playersOnline;
    private final boolean isMain;

    public GameItem(GameMode gameMode, int playersOnline, boolean isMain, DefaultConstructorMarker marker) {
        Intrinsics.checkNotNullParameter(gameMode, "gameMode");
        this.gameMode = gameMode;
        this.playersOnline = playersOnline;
        this.isMain = isMain;
    }

    public GameMode getGameMode() {
        return this.gameMode;
    }

    public final GameMode getMode() {
        return getGameMode();
    }

    public final int getPlayersOnline() {
        return this.playersOnline;
    }

    public final boolean isMain() {
        return this.isMain;
    }

    public final boolean isForNarde() {
        return this.gameMode.getGameType() == GameType.NARDE;
    }

    public final boolean isForOtherTypes() {
        return !isForNarde();
    }

    public String toString() {
        return super.toString();
    }
}
