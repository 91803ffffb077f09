/*
 * The terminal appender a retired buffer turns into. Every append, clear and isNotEmpty call
 * throws IllegalStateException through AppendersKt.fail. readOnly returns the same instance, so
 * retiring it again changes nothing.
 */
package app.log;

import kotlin.KotlinNothingValueException;


final class ThrowingAppender implements LogAppender {
    public static final ThrowingAppender instance = new ThrowingAppender();

    private ThrowingAppender() {
    }

    @Override // app.log.LogAppender
    public void clear() {
        fail();
    }

    public Void fail() {
        AppendersKt.fail();
        // fail always throws, so this line never runs.
        throw new KotlinNothingValueException();
    }

    @Override // app.log.LogAppender
    public boolean isNotEmpty() {
        // This throws before any Boolean is produced, so emptiness can never be read from a
        // retired buffer.
        return ((Boolean) (Object) failEmpty()).booleanValue();
    }

    @Override // app.log.LogAppender
    public ThrowingAppender readOnly() {
        return this;
    }

    public Void failEmpty() {
        AppendersKt.fail();
        throw new KotlinNothingValueException();
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence charSequence, int i, int i2) {
        AppendersKt.fail();
        throw new KotlinNothingValueException();
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(char c) {
        AppendersKt.fail();
        throw new KotlinNothingValueException();
    }

    @Override // app.log.LogAppender, java.lang.Appendable
    public Appendable append(CharSequence charSequence) {
        AppendersKt.fail();
        throw new KotlinNothingValueException();
    }
}
