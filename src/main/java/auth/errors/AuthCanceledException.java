package auth.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AuthCanceledException extends Exception {
    private final int code;
    private final String description;

    // Each set bit of the mask selects the default value for that argument.
    public AuthCanceledException(int code, String description, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 gives code 0 and a null description, whatever arguments were passed.
        this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? null : description);
    }

    public AuthCanceledException(int code, String description) {
        // The message is always "Auth canceled". The code and description are only kept as fields.
        super("Auth canceled");
        this.code = code;
        this.description = description;
    }
}
