/*
 * Login result that adds the ids of the player's games and the player's account data to the fields
 * kept by LoginInfo. The null checks run only after the super constructor has already received
 * username, options, chat state, ban list and push token.
 */
package app.zalnovio;

import app.account.LoginInfo;
import chat.ChatState;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import options.GameOptions;
import player.PlayerState;

public final class MultiGameState extends LoginInfo {
    private final long[] gameIds;
    private final PlayerState metadata;

    public MultiGameState(long[] gameIds, PlayerState metadata, String username, GameOptions options, ChatState chatState, List banlist, String pushToken) {
        super(username, options, chatState, banlist, pushToken);
        Intrinsics.checkNotNullParameter(gameIds, "gameIds");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(options, "options");
        Intrinsics.checkNotNullParameter(chatState, "chatState");
        Intrinsics.checkNotNullParameter(banlist, "banlist");
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        this.gameIds = gameIds;
        this.metadata = metadata;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public final long[] getGameIds() {
        return this.gameIds;
    }

    public final PlayerState getMetadata() {
        return this.metadata;
    }
}
