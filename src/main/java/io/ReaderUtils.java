/*
 * Reader helpers in which readText drains a whole reader into a StringWriter through copyTo with
 * the default 8192-char buffer and returns the text. Neither method closes or flushes the reader
 * or writer, so the caller keeps ownership of both.
 */
package io;


import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class ReaderUtils {
    /**
     * Bit 2 of the mask selects the default buffer size, which is why readText passes mask 2 with
     * a placeholder size of 0.
     */
    public static /* synthetic */ long copyTo$default(Reader reader, Writer writer, int bufferSize, int i, Object obj) throws IOException {
        if ((i & 2) != 0) {
            bufferSize = 8192;
        }
        return copyTo(reader, writer, bufferSize);
    }

    /**
     * Reads until read returns -1 and writes each chunk as it arrives. The count is in chars, and
     * an empty reader returns 0.
     */
    public static final long copyTo(Reader reader, Writer writer, int bufferSize) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        Intrinsics.checkNotNullParameter(writer, "out");
        long totalBytesCopied = 0;
        char[] buffer = new char[bufferSize];
        int bytesRead = reader.read(buffer);
        while (bytesRead >= 0) {
            writer.write(buffer, 0, bytesRead);
            totalBytesCopied += bytesRead;
            bytesRead = reader.read(buffer);
        }
        return totalBytesCopied;
    }

    public static final String readText(Reader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        StringWriter writer = new StringWriter();
        copyTo$default(reader, writer, 0, 2, null);
        String result = writer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
