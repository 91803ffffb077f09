/*
 * Command of type REPORT_APP_EVENT, adding nothing to its base class.
 */
package app.requests;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class ReportAppEventRequest extends ResponseCommand {
    public ReportAppEventRequest() {
        super(CommandType.REPORT_APP_EVENT, true);
    }
}
