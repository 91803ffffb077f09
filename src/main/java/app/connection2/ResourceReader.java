/*
 * Reads a raw Android resource fully into a byte array, rejecting it when empty or when its length
 * differs from the stream's initial available() count.
 */
package app.connection2;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.InputStream;

public abstract class ResourceReader {
    public static final byte[] readRawResource(Context context, int id) {
        try {
            Intrinsics.checkNotNullParameter(context, "<this>");
            InputStream input = context.getResources().openRawResource(id);
            Intrinsics.checkNotNullExpressionValue(input, "openRawResource(...)");
            int known;
            byte[] bytes;
            try {
                known = input.available();
                bytes = ByteStreamsKt.readBytes(input);
            } finally {
                // Closed in finally so the stream is released even when reading throws.
                input.close();
            }
            // e.g. an empty resource yields 0 bytes and fails this check.
            if (known == bytes.length && bytes.length != 0) {
                return bytes;
            } else {
                throw new IllegalStateException("Check failed.".toString());
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
