package player;

import W4.n_2;

public final class UserMessage {
    private final boolean success;
    private final String userMessage;

    /**
     * The message text is kept for success and failure alike; only the flag tells them apart.
     */
    public UserMessage(boolean success, String userMessage) {
        n_2.f(userMessage, "userMessage");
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
