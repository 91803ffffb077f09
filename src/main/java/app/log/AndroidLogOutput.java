/*
 * Writes log entries to Android's Log. println picks the text: message only, message plus stack
 * trace, or trace only. printChunked then checks the size through Utf8ChunksKt and breaks any text
 * over 4000 UTF-8 bytes into several Log.println calls that share the same priority and tag.
 */
package app.log;


import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;

public final class AndroidLogOutput implements LogOutput {
    public static final AndroidLogOutput instance = new AndroidLogOutput();

    private AndroidLogOutput() {
    }

    /**
     * The result is the message, an empty line, then the full stack trace, e.g. "failed", a blank
     * line, then "java.io.IOException: ...".
     */
    private final String stackTraceMessage(String msg, Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        printWriter.println(msg);
        printWriter.println();
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
        return stringWriter2;
    }

    private final void printChunked(int priority, String tag, String msg) {
        // The limit is measured in bytes, not chars: 2500 two-byte chars are 5000 bytes and get
        // split. Each chunk closes once it reaches 4000 bytes, so it may pass that by up to three
        // bytes.
        if (Utf8ChunksKt.utf8Length(msg) > 4000) {
            Iterator it = Utf8ChunksKt.split(msg, 4000).iterator();
            while (it.hasNext()) {
                Log.println(priority, tag, (String) it.next());
            }
            return;
        }
        Log.println(priority, tag, msg);
    }

    @Override // app.log.LogOutput
    public void println(int priority, String tag, String msg, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // A null message with no throwable prints nothing. A null message with a throwable prints
        // only the trace.
        if (msg != null) {
            if (throwable != null) {
                printChunked(priority, tag, stackTraceMessage(msg, throwable));
                return;
            } else {
                printChunked(priority, tag, msg);
                return;
            }
        }
        if (throwable != null) {
            String stackTraceString = Log.getStackTraceString(throwable);
            Intrinsics.checkNotNullExpressionValue(stackTraceString, "getStackTraceString(throwable)");
            printChunked(priority, tag, stackTraceString);
        }
    }
}
