/*
 * Hands out LogBuilders by thread. The main thread is recognised by the main Looper's thread id,
 * read once at class load. On that thread every call returns the same lazily created
 * ThreadLogBuilder; every other call gets a new SequenceLogBuilder.
 */
package app.log;



import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;

public final class Log2 {
    public static final Log2 instance = new Log2();
    private static final long mainThreadId = Looper.getMainLooper().getThread().getId();
    private static final Lazy logger = LazyKt.lazy(LoggerInitializer.instance);

    private Log2() {
    }

    private final ThreadLogBuilder getLogger() {
        return (ThreadLogBuilder) logger.getValue();
    }

    /**
     * Mask bit 1 set means the separator was omitted, and "" then gives an unseparated buffer.
     */
    public static LogBuilder newBuilder$default(Log2 log2, String str, CharSequence charSequence, int i, Object obj) {
        if ((i & 2) != 0) {
            charSequence = "";
        }
        return log2.newBuilder(str, charSequence);
    }

    public final LogBuilder newBuilder(String tag, CharSequence separator) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(separator, "separator");
        // begin throws here if the previous main-thread message was not flushed.
        if (Thread.currentThread().getId() == mainThreadId) {
            return getLogger().begin(tag, separator);
        }
        return new SequenceLogBuilder(tag, separator);
    }
}
