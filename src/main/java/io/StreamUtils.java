/*
 * Stream helpers in which readBytes collects an entire input stream into a byte array through
 * copyTo with an 8192-byte buffer. Any failure, including a checked IOException, is rethrown
 * unchecked, and neither stream is closed here.
 */
package io;


import kotlin.jvm.internal.Intrinsics;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    public static final byte[] readBytes(InputStream inputStream) {
        try {
            Intrinsics.checkNotNullParameter(inputStream, "<this>");
            // available is only a hint; with 20000 available the output starts at 20000 bytes,
            // otherwise at 8192, and it grows as needed either way.
            int estimatedSize = Math.max(8192, inputStream.available());
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(estimatedSize);
            copyTo$default(inputStream, buffer, 0, 2, null);

            byte[] bytes = buffer.toByteArray();
            Intrinsics.checkNotNullExpressionValue(bytes, "toByteArray(...)");
            return bytes;
        } catch (Throwable thrown) {
            // Lets IOException escape without a throws clause on readBytes.
            throw rethrowUnchecked(thrown);
        }
    }

    public static /* synthetic */ long copyTo$default(InputStream inputStream, OutputStream outputStream, int bufferSize, int i, Object obj) throws IOException {
        if ((i & 2) != 0) {
            bufferSize = 8192;
        }
        return copyTo(inputStream, outputStream, bufferSize);
    }

    /**
     * Copies until read returns -1 and returns the total byte count, which is 0 for an empty
     * stream.
     */
    public static final long copyTo(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(outputStream, "out");

        long totalBytes = 0L;
        byte[] buffer = new byte[bufferSize];
        int bytesRead = inputStream.read(buffer);

        while (bytesRead >= 0) {
            outputStream.write(buffer, 0, bytesRead);
            totalBytes += bytesRead;
            bytesRead = inputStream.read(buffer);
        }

        return totalBytes;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
