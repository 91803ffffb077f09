package app.request;


import kotlin.jvm.internal.Intrinsics;
import app.command.Command;
import app.command.CommandType;
import app.requests.GetConnectionPlanRequest;

/**
 * Command that fetches the connection plan from the given url; a null url is rejected.
 */
public final class ConnectionPlanRequest extends Command {
    public ConnectionPlanRequest(String url) {
        // Kotlin default-argument constructor: mask 8 leaves the fourth argument at its default
        super(CommandType.GET_CONNECTION_PLAN, url, new GetConnectionPlanRequest(), false, 8, null);
        Intrinsics.checkNotNullParameter(url, "url");
    }
}
