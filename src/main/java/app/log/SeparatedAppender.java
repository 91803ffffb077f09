/*
 * A BufferAppender that writes its separator after every append, so each piece and the end of the
 * text carry it: with " | ", appending "a" and "b" gives "a | b | ". The separator is mutable so
 * PooledAppender can reuse one instance for each message's separator.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;


public final class SeparatedAppender extends BufferAppender {
    private CharSequence separator;

    public final void setSeparator(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<set-?>");
        this.separator = charSequence;
    }

    public SeparatedAppender(StringBuilder stringBuilder, CharSequence charSequence) {
        super(stringBuilder);
        Intrinsics.checkNotNullParameter(stringBuilder, "stringBuilder");
        Intrinsics.checkNotNullParameter(charSequence, "separator");
        this.separator = charSequence;
    }

    @Override // app.log.BufferAppender, app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence csq) {
        // The piece goes in through the parent first. The separator then goes straight into the
        // builder, because going through this.append would add a second separator.
        super.append(csq);
        StringBuilder builder = getBuilder();
        builder.append(this.separator);
        return this;
    }

    @Override // app.log.BufferAppender, app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence csq, int i, int i2) {
        super.append(csq, i, i2);
        StringBuilder builder = getBuilder();
        builder.append(this.separator);
        return this;
    }

    @Override // app.log.BufferAppender, app.log.LogAppender, java.lang.Appendable
    public Appendable append(char c) {
        super.append(c);
        StringBuilder builder = getBuilder();
        builder.append(this.separator);
        return this;
    }
}
