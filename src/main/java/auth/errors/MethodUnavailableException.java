/*
 * Like the failure variant, but passes 43 with the method name and message to ApiException;
 * neither string may be null.
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;

public final class MethodUnavailableException extends ApiException {
    public MethodUnavailableException(String method, String message) {
        super(43, method, false, message, null, null, null, null, 0, null, 1008, null);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
