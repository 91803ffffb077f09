/*
 * Passes -2, the caller's method name and the fixed text "Ignored Access Token" to ApiException.
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoredTokenException extends ApiException {
    public IgnoredTokenException(String method) {
        super(-2, method, false, "Ignored Access Token", null, null, null, null, 0, null, 1008, null);
        Intrinsics.checkNotNullParameter(method, "method");
    }
}
