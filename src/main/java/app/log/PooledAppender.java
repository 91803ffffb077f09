/*
 * A singleton appender over one static 1024-capacity StringBuilder, which two views share: a plain
 * BufferAppender and a SeparatedAppender. setSeparator chooses which view later appends go
 * through. clear and isNotEmpty act on the builder directly, so they see text from either view.
 * Its state is static and unsynchronized, and Log2 reaches it only from the main thread through
 * ThreadLogBuilder.
 */
package app.log;



import kotlin.KotlinNothingValueException;
import kotlin.text.StringsKt;
import java.io.IOException;

public final class PooledAppender implements LogAppender {
    public static final PooledAppender instance = new PooledAppender();
    private static final StringBuilder sharedBuilder = new StringBuilder(1024);
    private static final SeparatedAppender separated = new SeparatedAppender(sharedBuilder, "");
    private static final BufferAppender plain = new BufferAppender(sharedBuilder);
    private static LogAppender current = plain;

    private PooledAppender() {
    }

    @Override // app.log.LogAppender
    public void clear() {
        StringsKt.clear(sharedBuilder);
    }

    @Override // app.log.LogAppender
    public boolean isNotEmpty() {
        return sharedBuilder.length() > 0;
    }

    @Override // app.log.LogAppender
    public LogAppender readOnly() {
        // This always throws IllegalStateException, so the shared buffer is never retired. The
        // next line never runs.
        AppendersKt.fail();
        throw new KotlinNothingValueException();
    }

    /**
     * A null or empty separator routes appends to the plain view. Otherwise the separated view
     * takes the new separator: with " ", appending "a" then "b" gives "a b ".
     */
    public final void setSeparator(CharSequence separator) {
        if (separator != null && separator.length() > 0) {
            current = separated;
            ((SeparatedAppender) current).setSeparator(separator);
        } else {
            current = plain;
        }
    }

    public String toString() {
        return current.toString();
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence charSequence) throws IOException {
        current.append(charSequence);
        return this;
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        current.append(charSequence, i, i2);
        return this;
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(char c) throws IOException {
        current.append(c);
        return this;
    }
}
