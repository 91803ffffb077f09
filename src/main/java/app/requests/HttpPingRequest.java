/*
 * Ping command; isSuccessful requires no error message and a non-zero response code, so code 0
 * counts as failure.
 */
package app.requests;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class HttpPingRequest extends ResponseCommand {
    public HttpPingRequest() {
        super(CommandType.HTTP_PING, false);
    }

    public final boolean isSuccessful() {
        return getErrorMessage() == null && getResponseCode() != 0;
    }
}
