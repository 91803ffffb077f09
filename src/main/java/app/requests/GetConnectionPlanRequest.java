/*
 * Command of type GET_CONNECTION_PLAN whose response text becomes a ConnectionPlan.
 */
package app.requests;

import app.command.CommandType;
import app.command.ResponseCommand;
import app.connection.ConnectionPlan;

public final class GetConnectionPlanRequest extends ResponseCommand {
    public GetConnectionPlanRequest() {
        super(CommandType.GET_CONNECTION_PLAN, true);
    }

    public final ConnectionPlan getPlan() {
        // An error or missing response text yields an empty plan instead of a parse attempt.
        return (hasError() || getResponseText() == null) ? ConnectionPlan.factory.emptyPlan() : ConnectionPlan.factory.parse(getResponseText(), true);
    }
}
