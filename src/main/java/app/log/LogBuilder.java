/*
 * Base class of the log builders. Text goes into a LogAppender supplied by the subclass: arrays
 * are formatted through ListFormat and other objects through toString. flush sends the text and
 * any pending throwable to a LogOutput, then lets the subclass reset its buffer. At class load,
 * static state reads the default priority and line separator from system properties.
 */
package app.log;



import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.lang.reflect.Array;

public abstract class LogBuilder {
    public static final Companion Companion = new Companion(null);
    private static LogOutput defaultSink = AndroidLogOutput.instance;
    private static int level;
    private static String newLine;
    /**
     * The throwable sent with the next emitted entry. emit drops it every time, so it applies to
     * one entry only.
     */
    private Throwable error;
    private final String tag;
    /**
     * A per-builder sink, copied from defaultSink at construction.
     */
    private LogOutput sink;

    public abstract LogAppender getBuffer();

    protected abstract void reset();

    static {
        // The defaults are priority 3 and "\n". The property wlog.logLevel maps error, info, debug
        // and verbose to 6, 4, 3 and 2, the Android Log priority values; any other value keeps 3.
        level = 3;
        newLine = "\n";
        String property2 = System.getProperty("wlog.logLevel");
        if (property2 != null) {
            int i;
            switch (property2) {
                case "error":
                    i = 6;
                    break;
                case "info":
                    i = 4;
                    break;
                case "debug":
                    i = 3;
                    break;
                case "verbose":
                    i = 2;
                    break;
                default:
                    i = level;
                    break;
            }
            level = i;
        }
        String property3 = System.getProperty("wlog.newLine");
        if (property3 != null) {
            newLine = property3;
        }
    }

    public LogBuilder(String tag, DefaultConstructorMarker defaultConstructorMarker) {
        this(tag);
    }

    private LogBuilder(String tag) {
        this.tag = tag;
        this.sink = defaultSink;
    }

    public static LogBuilder appendFormatted$default(LogBuilder logBuilder, Object[] objArr, ListFormat listFormat, int i, Object obj) throws IOException {
        // A non-null marker means a super call with default arguments, which is rejected. Mask bit
        // 1 set means no format was given, so the default list format is used.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: a");
        }
        if ((i & 2) != 0) {
            listFormat = ListFormat.Companion.getDefault();
        }
        return logBuilder.appendFormatted(objArr, listFormat);
    }

    public static void flush$default(LogBuilder logBuilder, int i, int i2, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: r");
        }
        // Mask bit 0 set means no priority was given, so the level read at class load is used.
        if ((i2 & 1) != 0) {
            i = level;
        }
        logBuilder.flush(i);
    }

    /**
     * Null writes "null". Any array, primitive ones included, is copied element by element into an
     * Object array, boxing primitives, and written as a list: an int array of 1 and 2 becomes "[1,
     * 2]". Anything else writes toString. IOExceptions from the buffer are rethrown undeclared.
     */
    public final LogBuilder append(Object obj) {
        try {
            if (obj == null) {
                getBuffer().append("null");
                return this;
            }
            if (obj.getClass().isArray()) {
                int length = Array.getLength(obj);
                Object[] objArr = new Object[length];
                int i = 0;
                if (length > 0) {
                    while (true) {
                        int i2 = i + 1;
                        objArr[i] = Array.get(obj, i);
                        if (i2 >= length) {
                            break;
                        }
                        i = i2;
                    }
                }
                return appendFormatted$default(this, objArr, null, 2, null);
            }
            getBuffer().append(obj.toString());
            return this;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The elements go through joinTo with the format's parts, so the default turns {"a", "b"} into
     * "[a, b]". A null array writes "null".
     */
    public final LogBuilder appendFormatted(Object[] objArr, ListFormat format) throws IOException {
        Intrinsics.checkNotNullParameter(format, "format");
        if (objArr == null) {
            getBuffer().append("null");
            return this;
        }
        ArraysKt.joinTo(objArr, getBuffer(), format.getSeparator(), format.getPrefix(), format.getPostfix(), format.getLimit(), format.getTruncated(), null);
        return this;
    }

    /**
     * This sends only when there is text or a throwable, so flushing an empty builder with no
     * error prints nothing. The buffer is cleared and the error dropped either way.
     */
    private final void emit(int i) {
        String obj = getBuffer().toString();
        if (obj.length() > 0 || this.error != null) {
            this.sink.println(i, getTag(), obj, this.error);
            this.error = null;
        }
        if (getBuffer().isNotEmpty()) {
            getBuffer().clear();
        }
        this.error = null;
    }

    public String getTag() {
        return this.tag;
    }

    protected final Throwable getError() {
        return this.error;
    }

    /**
     * emit must run before reset: reset may clear the buffer or swap in one that throws, after
     * which the text could no longer be read.
     */
    public final void flush(int i) {
        emit(i);
        reset();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static form of Companion.error for Kotlin callers, which cannot reach the Companion field
     * (the nested class of the same name hides it).
     */
    public static final void log(String tag, String msg) {
        Companion.error(tag, msg);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Logs one message at priority 6 in a single chain: get a builder for this thread, append,
         * then flush.
         */
        public final void error(String tag, String msg) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            newBuilder(tag).append(msg).flush(6);
        }

        public final LogBuilder builder(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            return Log2.newBuilder$default(Log2.instance, tag, (CharSequence) null, 2, (Object) null);
        }

        public final LogBuilder newBuilder(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            return Log2.newBuilder$default(Log2.instance, tag, (CharSequence) null, 2, (Object) null);
        }
    }
}
