package app.request;


import kotlin.jvm.internal.Intrinsics;
import app.command.Command;
import app.command.CommandType;
import app.requests.HttpPingRequest;

/**
 * Command that sends an HTTP ping to the given url; a null url is rejected.
 */
public final class PingRequest extends Command {
    public PingRequest(String url) {
        // Kotlin default-argument constructor: mask 8 leaves the fourth argument at its default
        super(CommandType.HTTP_PING, url, new HttpPingRequest(), false, 8, null);
        Intrinsics.checkNotNullParameter(url, "url");
    }
}
