/*
 * Builds a REPORT_APP_EVENT command describing one app event: the constructor checks its string
 * arguments for null, assembles a list of name/value parameters and hands it to the Command base
 * through addParams.
 */
package app.request;



import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import app.command.Command;
import app.command.CommandType;
import app.command.NameValueParam;
import app.requests.ReportAppEventRequest;

public final class AppEventRequest extends Command {
    public AppEventRequest(String url, String application, String appVersionId, String clientId, String copyId, int eventId, String username, long timeStamp) {
        super(CommandType.REPORT_APP_EVENT, url, new ReportAppEventRequest(), true);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appVersionId, "appVersionId");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(copyId, "copyId");
        Intrinsics.checkNotNullParameter(username, "username");
        // Numbers become strings here, so eventId 7 is sent as eid "7" and the timestamp as its
        // decimal digits; method and dt are fixed values.
        List parameters = CollectionsKt.mutableListOf(new NameValueParam[]{new NameValueParam("project", application), new NameValueParam("method", "cs"), new NameValueParam("cid", clientId), new NameValueParam("copyId", copyId), new NameValueParam("eid", String.valueOf(eventId)), new NameValueParam("dt", "a"), new NameValueParam("v", appVersionId), new NameValueParam("t", String.valueOf(timeStamp))});
        // The u parameter is added only for a non-empty username, so an empty name sends eight
        // parameters and any other sends nine.
        if (username.length() > 0) {
            parameters.add(new NameValueParam("u", username));
        }
        this.addParams(parameters);
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
