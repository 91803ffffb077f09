/*
 * Builds a GET_TERMS command whose URL joins the base from ConnectionFactory.webUrl with a
 * dwnld.php query keyed by appType.
 */
package app.request;


import kotlin.jvm.internal.Intrinsics;
import app.command.Command;
import app.command.CommandType;
import app.requests.GetTermsRequest;

public final class TermsRequest extends Command {
    /**
     * For appType "a", request "b" and locale "en", the URL ends in /dwnld.php?a=b&l=en.
     */
    public TermsRequest(String appType, String request, String locale) {
        // Kotlin default-argument constructor: mask 8 leaves the fourth argument at its default
        super(CommandType.GET_TERMS, app.connection.ConnectionFactory.webUrl("https://app-vendor.example") + "/dwnld.php?" + appType + "=" + request + "&l=" + locale, new GetTermsRequest(), false, 8, null);
        Intrinsics.checkNotNullParameter(appType, "appType");
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(locale, "locale");
    }
}
