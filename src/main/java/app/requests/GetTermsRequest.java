/*
 * Command of type GET_TERMS with no fields beyond its base class.
 */
package app.requests;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class GetTermsRequest extends ResponseCommand {
    public GetTermsRequest() {
        super(CommandType.GET_TERMS, true);
    }
}
