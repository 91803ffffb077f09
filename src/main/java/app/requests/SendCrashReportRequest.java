/*
 * Command of type SEND_CRASH_REPORT, adding nothing to its base class.
 */
package app.requests;

import app.command.CommandType;
import app.command.ResponseCommand;

public final class SendCrashReportRequest extends ResponseCommand {
    public SendCrashReportRequest() {
        super(CommandType.SEND_CRASH_REPORT, true);
    }
}
