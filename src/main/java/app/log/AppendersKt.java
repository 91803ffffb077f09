/*
 * fail throws an IllegalStateException with no message, and read-only appenders call it. create
 * chooses an appender type from the separator and backs it with a builder taken from
 * StringBuilderPool.
 */
package app.log;

public abstract class AppendersKt {
    public static final Void fail() {
        throw new IllegalStateException();
    }

    public static final LogAppender create(CharSequence separator) {
        SeparatedAppender separatedAppender = null;
        if (separator != null) {
            // An empty separator counts as none, so both null and "" end in a plain
            // BufferAppender.
            if (separator.length() <= 0) {
                separator = null;
            }
            if (separator != null) {
                separatedAppender = new SeparatedAppender(StringBuilderPool.instance.obtain(), separator);
            }
        }
        return separatedAppender == null ? new BufferAppender(StringBuilderPool.instance.obtain()) : separatedAppender;
    }
}
