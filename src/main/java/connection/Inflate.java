/*
 * Decompresses raw deflate data, which has no zlib header because the Inflater is built with
 * nowrap true, by passing an InflaterInputStream over the input to StreamUtils.readBytes.
 */
package connection;

import io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public abstract class Inflate {
    public static final byte[] inflate(byte[] toInflate) {
        return inflateChecked(toInflate);
    }

    private static final byte[] inflateChecked(byte[] bArr) {
        Inflater inflater = new Inflater(true);
        try {
            return StreamUtils.readBytes(new InflaterInputStream(new ByteArrayInputStream(bArr), inflater));
        } catch (Throwable th) {
            throw rethrow(th);
        } finally {
            // Releases the Inflater's native memory whether reading succeeded or failed.
            inflater.end();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
