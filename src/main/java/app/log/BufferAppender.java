/*
 * An appender that writes straight into the StringBuilder it is given, returning itself from each
 * append for chaining. PooledAppender hands one builder to both this class and a
 * SeparatedAppender, so text written through either is seen by both.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;



public class BufferAppender implements LogAppender {
    private final StringBuilder builder;

    /**
     * The builder may be shared, so clear and isNotEmpty act on text from every appender over it.
     */
    public BufferAppender(StringBuilder stringBuilder) {
        Intrinsics.checkNotNullParameter(stringBuilder, "stringBuilder");
        this.builder = stringBuilder;
    }

    public final StringBuilder getBuilder() {
        return this.builder;
    }

    @Override // app.log.LogAppender
    public final void clear() {
        StringsKt.clear(this.builder);
    }

    @Override // app.log.LogAppender
    public final boolean isNotEmpty() {
        return this.builder.length() > 0;
    }

    @Override // app.log.LogAppender
    public LogAppender readOnly() {
        return ThrowingAppender.instance;
    }

    public String toString() {
        String sb = this.builder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "stringBuilder.toString()");
        return sb;
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence csq) {
        this.builder.append(csq);
        return this;
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence csq, int i, int i2) {
        this.builder.append(csq, i, i2);
        return this;
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(char c) {
        this.builder.append(c);
        return this;
    }
}
