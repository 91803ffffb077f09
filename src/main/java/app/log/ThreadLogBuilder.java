/*
 * The one reusable builder for the main thread, writing into the shared PooledAppender. begin sets
 * the tag and separator for each message. Because reset only clears the shared buffer, each begin
 * must be followed by a flush before the next begin.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;


public final class ThreadLogBuilder extends LogBuilder {
    private final PooledAppender buffer;
    private CharSequence separator;
    private String tag2;

    private final boolean isIdle() {
        return !getBuffer().isNotEmpty() && getError() == null;
    }

    public ThreadLogBuilder() {
        super("", null);
        this.buffer = PooledAppender.instance;
        this.tag2 = "";
        this.separator = "";
    }

    @Override // app.log.LogBuilder
    public String getTag() {
        return this.tag2;
    }

    @Override // app.log.LogBuilder
    public PooledAppender getBuffer() {
        return this.buffer;
    }

    @Override // app.log.LogBuilder
    protected void reset() {
        getBuffer().clear();
    }

    public final ThreadLogBuilder begin(String tag, CharSequence separator) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(separator, "separator");
        // Idle means an empty buffer and no pending throwable. A second begin without a flush
        // fails with IllegalStateException "Check failed." instead of mixing two messages.
        if (isIdle()) {
            this.tag2 = tag;
            getBuffer().setSeparator(separator);
            return this;
        }
        throw new IllegalStateException("Check failed.".toString());
    }
}
