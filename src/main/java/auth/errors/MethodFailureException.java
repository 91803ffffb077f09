/*
 * Passes 29, the method name and the caller's message to ApiException; both strings are
 * null-checked after the superclass call.
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;

public final class MethodFailureException extends ApiException {
    public MethodFailureException(String method, String message) {
        super(29, method, false, message, null, null, null, null, 0, null, 1008, null);
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
