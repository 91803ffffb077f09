package app.io;

import P5.g_2;
import P5.o_2;

import T4.b_2;

import W4.Intrinsics;

import e5.Charsets;

import java.io.InputStream;
import java.nio.charset.Charset;

public abstract class StreamsKt {
    /**
     * Bit 0 of the mask set means the charset argument was omitted, so Charsets.b replaces it.
     */
    public static String readText$default(InputStream inputStream, Charset charset, int i, Object obj) {
        if ((i & 1) != 0) {
            charset = Charsets.b;
        }
        return readText(inputStream, charset);
    }

    public static final String readText(InputStream inputStream, Charset charset) {
        Intrinsics.f(inputStream, "<this>");
        Intrinsics.f(charset, "charset");
        String text;
        try {
            // The wrapping source goes to b_2.a before the stream, each with the caught throwable
            // on failure and null on success.
            g_2 source = o_2.b(o_2.e(inputStream));
            try {
                text = source.o0(charset);
            } catch (Throwable th) {
                b_2.a(source, th);
                throw th;
            }
            b_2.a(source, null);
        } catch (Throwable th) {
            b_2.a(inputStream, th);
            // Checked exceptions pass through unchanged; sneakyThrow never returns.
            throw sneakyThrow(th);
        }
        b_2.a(inputStream, null);
        return text;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
