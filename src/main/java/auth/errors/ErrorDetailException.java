/*
 * Checked exception with a required non-null detail message; it does not extend AuthException.
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;

public class ErrorDetailException extends Exception {
    public ErrorDetailException(String detailMessage) {
        super(detailMessage);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
    }
}
