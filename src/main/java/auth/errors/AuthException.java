/*
 * Base checked exception for authentication failures, built from a message, a message plus a
 * cause, or a cause alone. Each constructor rejects a null argument through Kotlin's parameter
 * checks, after the superclass constructor has run.
 */
package auth.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AuthException extends Exception {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public AuthException(String detailMessage) {
        super(detailMessage);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
    }

    public AuthException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }

    public AuthException(Throwable throwable) {
        // With only a cause, Exception takes the cause's toString() as its message.
        super(throwable);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
