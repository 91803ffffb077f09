/*
 * Reads a whole InputStream into a String through an Okio buffered source. It decodes with the
 * given charset, or with UTF-8 when the charset is omitted. Both the source and the stream are
 * closed whether or not reading succeeds.
 */
package app.io;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okio.BufferedSource;
import okio.Okio;




import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class StreamsKt {
    /**
     * Bit 0 of the mask set means the charset argument was omitted, so Charsets.UTF_8 replaces it.
     */
    public static String readText$default(InputStream inputStream, Charset charset, int i, Object obj) {
        if ((i & 1) != 0) {
            charset = Charsets.UTF_8;
        }
        return readText(inputStream, charset);
    }

    public static final String readText(InputStream inputStream, Charset charset) {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        Intrinsics.checkNotNullParameter(charset, "charset");
        String text;
        try {
            // The source is closed first, then the stream. When reading fails, that failure goes
            // to closeFinally as the primary exception, so an error while closing is added to it
            // and does not replace it.
            BufferedSource source = Okio.buffer(Okio.source(inputStream));
            try {
                text = source.readString(charset);
            } catch (Throwable th) {
                CloseableKt.closeFinally(source, th);
                throw th;
            }
            CloseableKt.closeFinally(source, null);
        } catch (Throwable th) {
            CloseableKt.closeFinally(inputStream, th);
            throw sneakyThrow(th);
        }
        CloseableKt.closeFinally(inputStream, null);
        return text;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
