/*
 * A GameSession keyed by the view element's game id; it creates and owns one StackGame built from
 * the same context and element, and getGame returns that game.
 */
package app.game2;

import android.content.Context;

import app.zalnovio.ViewElement;
import kotlin.jvm.internal.Intrinsics;

public final class StackGameHolder extends GameSession {

    private final StackGame game;

    public StackGameHolder(Context context, ViewElement viewElement) {
        super(viewElement.getGameId(), null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewElement, "playInfo");

        this.game = new StackGame(context, viewElement);
    }

    @Override
    public StackGame getGame() {
        return game;
    }
}
