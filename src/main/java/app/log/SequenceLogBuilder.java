/*
 * A single-use builder for non-main threads. Its buffer comes from AppendersKt.create with the
 * requested separator. After the first flush, reset swaps the buffer for its read-only form, which
 * throws IllegalStateException on any later append or flush.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;


public final class SequenceLogBuilder extends LogBuilder {
    private LogAppender target;

    public SequenceLogBuilder(String tag, CharSequence sequence) {
        super(tag, null);
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.target = AppendersKt.create(sequence);
    }

    @Override // app.log.LogBuilder
    public LogAppender getBuffer() {
        return this.target;
    }

    public void setTarget(LogAppender logAppender) {
        Intrinsics.checkNotNullParameter(logAppender, "<set-?>");
        this.target = logAppender;
    }

    @Override // app.log.LogBuilder
    protected void reset() {
        setTarget(getBuffer().readOnly());
    }
}
