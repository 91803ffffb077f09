/*
 * Command carrying the localized sign-in error text as FB_AUTH_ERROR; unlike VkAuthErrorRequest it
 * passes false as the base class flag.
 */
package app.requests;

import kotlin.jvm.internal.Intrinsics;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class FacebookAuthErrorRequest extends ResponseCommand {
    private final String message;

    public FacebookAuthErrorRequest(String message) {
        super(CommandType.FB_AUTH_ERROR, false);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
