/*
 * Session that builds and owns one CribbageGame from the context and play info and returns it from
 * getGame.
 */
package app.game2;

import android.content.Context;

import app.zalnovio.ViewElement;
import kotlin.jvm.internal.Intrinsics;

public final class CribbageGameWrapper extends GameSession {
    private final CribbageGame game;

    public CribbageGameWrapper(Context context, ViewElement playInfo) {
        // playInfo is read for the game id before the null checks run, because the superclass call
        // has to come first.
        super(playInfo.getGameId(), null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playInfo, "playInfo");
        game = new CribbageGame(context, playInfo);
    }

    @Override
    public CribbageGame getGame() {
        return this.game;
    }
}
