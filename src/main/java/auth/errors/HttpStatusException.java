/*
 * Builds its message from status and body: 401 with "denied" gives "Server returned
 * httpStatusCode=401 with body: denied".
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;

public class HttpStatusException extends Exception {
    public HttpStatusException(int i, String detailMessage) {
        super("Server returned httpStatusCode=" + i + " with body: " + detailMessage);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
    }
}
