package io;

import kotlin.ExceptionsKt;
import java.io.Closeable;

public abstract class Closeables {
    /**
     * Closes a non-null closeable. With no pending exception, a close failure propagates.
     * Otherwise the close failure goes to kotlin.ExceptionsKt.a together with the pending exception and is not
     * thrown.
     */
    public static final void closeFinally(Closeable closeable, Throwable exception) {
        try {
            if (closeable != null) {
                if (exception == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeError) {
                        ExceptionsKt.addSuppressed(exception, closeError);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
