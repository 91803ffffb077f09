/*
 * Authentication exception whose message is the given description, which must not be null.
 */
package auth.errors;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionException extends AuthException {
    public DescriptionException(String description) {
        super(description);
        Intrinsics.checkNotNullParameter(description, "description");
    }
}
