/*
 * Random number source with one shared default. Default forwards every call to a platform-chosen
 * implementation, fetched once from PlatformSupport when the class loads. Subclasses supply raw
 * bits, ints and bounded ints, and nextIntRange builds a value in [i, i2) from them. Default
 * serializes as a marker object that resolves back to the shared Companion.
 */
package util.random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import platform.PlatformSupport;

import java.io.Serializable;

public abstract class AbstractRandom {
    public static final Default Companion = new Default(null);
    /**
     * Set when the class loads, so PlatformSupport.current must be ready by then.
     */
    private static final AbstractRandom defaultImpl = PlatformSupport.current.defaultRandom();

    public static final AbstractRandom getDefaultImpl() {
        return defaultImpl;
    }

    public static final class Default extends AbstractRandom implements Serializable {

        private static final class SerializedForm implements Serializable {
            public static final SerializedForm INSTANCE = new SerializedForm();

            /**
             * Deserializing yields the shared Companion, so no second Default is created.
             */
            private final Object readResolve() {
                return AbstractRandom.Companion;
            }
        }

        public Default(DefaultConstructorMarker marker) {
            this();
        }

        private Default() {
        }

        @Override
        public int nextBits(int i) {
            return AbstractRandom.getDefaultImpl().nextBits(i);
        }

        @Override
        public int nextInt() {
            return AbstractRandom.getDefaultImpl().nextInt();
        }

        @Override
        public int nextIntBounded(int i) {
            return AbstractRandom.getDefaultImpl().nextIntBounded(i);
        }

        @Override
        public int nextIntRange(int i, int i2) {
            return AbstractRandom.getDefaultImpl().nextIntRange(i, i2);
        }

        private final Object writeReplace() {
            return SerializedForm.INSTANCE;
        }
    }

    public abstract int nextBits(int i);

    public abstract int nextInt();

    public abstract int nextIntBounded(int i);

    public int nextIntRange(int i, int i2) {
        int nextInt;
        RandomUtils.checkRange(i, i2);
        int i3 = i2 - i;
        // A span too wide for int wraps negative and takes the loop at the end. A span of exactly
        // 2^31 wraps to MIN_VALUE and counts as a power of two.
        if (i3 > 0 || i3 == Integer.MIN_VALUE) {
            // A power-of-two range can be served directly from the random bits
            if ((i3 & (-i3)) == i3) {
                nextInt = nextBits(RandomUtils.log2(i3));
            } else {
                int nextInt2;
                // Rejection sampling: a 31-bit value is kept only if its whole block of i3 values
                // fits below 2^31, which keeps the remainder uniform.
                do {
                    nextInt2 = nextInt() >>> 1;
                    nextInt = nextInt2 % i3;
                } while ((nextInt2 - nextInt) + (i3 - 1) < 0);
            }
            return i + nextInt;
        }
        // Draws full ints until one lands in [i, i2).
        do {
            nextInt = nextInt();
        } while (i > nextInt || nextInt >= i2);
        return nextInt;
    }
}
