/*
 * Command carrying the localized VK sign-in error text as VK_AUTH_ERROR; a null message fails the
 * null check, and the base class flag is true.
 */
package app.requests;

import kotlin.jvm.internal.Intrinsics;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class VkAuthErrorRequest extends ResponseCommand {
    private final String message;

    public VkAuthErrorRequest(String message2) {
        super(CommandType.VK_AUTH_ERROR, true);
        Intrinsics.checkNotNullParameter(message2, "message");
        this.message = message2;
    }

    public final String getMessage() {
        return this.message;
    }
}
