/*
 * Pairs a success flag with a non-null message text, both returned unchanged by the getters.
 */
package player;

import kotlin.jvm.internal.Intrinsics;


public final class UserMessage {
    private final boolean success;
    private final String userMessage;

    public UserMessage(boolean success, String userMessage) {
        Intrinsics.checkNotNullParameter(userMessage, "userMessage");
        this.success = success;
        this.userMessage = userMessage;
    }

    public final String getUserMessage() {
        return this.userMessage;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
