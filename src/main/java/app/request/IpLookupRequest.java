package app.request;

import app.command.Command;
import app.command.CommandType;
import app.requests.GetIpRequest;

/**
 * Takes no arguments, so every instance targets the same fixed geo service url.
 */
public final class IpLookupRequest extends Command {
    public IpLookupRequest() {
        // Kotlin default-argument constructor: mask 8 leaves the fourth argument at its default
        super(CommandType.GET_IP, "https://geo-service.example/", new GetIpRequest(), false, 8, null);
    }
}
