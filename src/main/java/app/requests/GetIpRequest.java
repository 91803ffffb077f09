/*
 * Command of type GET_IP that carries no extra data.
 */
package app.requests;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class GetIpRequest extends ResponseCommand {
    public GetIpRequest() {
        super(CommandType.GET_IP, true);
    }
}
