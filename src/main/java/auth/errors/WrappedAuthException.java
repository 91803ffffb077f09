/*
 * Authentication exception that wraps another throwable, either with an explicit message or with
 * the cause alone, in which case the message comes from the cause. Both constructors pass straight
 * to AuthException, which repeats the same null checks.
 */
package auth.errors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedAuthException extends AuthException {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public WrappedAuthException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        Intrinsics.checkNotNullParameter(detailMessage, "detailMessage");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }

    public WrappedAuthException(Throwable throwable) {
        super(throwable);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
