/*
 * Exposes the PlayId constructor that takes a long as a one-argument Kotlin function reference, so
 * code that expects a Function1 can build a PlayId from a numeric id; INSTANCE is the shared
 * singleton.
 */
package app.playinfo;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import app.protocol.PlayId;

final class IdToMessageFactory extends FunctionReferenceImpl implements Function1 {
    public static final IdToMessageFactory INSTANCE = new IdToMessageFactory();

    IdToMessageFactory() {
        super(1, PlayId.class, "<init>", "<init>(J)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // Any Number is narrowed with longValue(), so Integer 7 becomes 7L and yields new
        // PlayId(7); an argument that is not a Number fails the cast with ClassCastException.
        return create(((Number) obj).longValue());
    }

    public final PlayId create(long j) {
        return new PlayId(j);
    }
}
