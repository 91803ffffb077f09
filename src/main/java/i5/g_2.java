/*
 * Chooses a channel implementation from a capacity and an overflow policy. SUSPEND with any buffer
 * other than one-slot conflation gives b_2, and the dropping policies give o_2. b is the
 * default-arguments variant: its mask bits replace chosen arguments with defaults before calling
 * a.
 */
package i5;

import kotlin.jvm.functions.Function1;

public abstract class g_2 {
    public static final d_2 a(int capacity, a_2 onBufferOverflow, Function1 unaryFunction) {
        switch (capacity) {
            // With SUSPEND, -2 takes its buffer size from the shared default, which is 64 unless
            // the system property overrides it. Any dropping policy instead gets a one-slot o_2.
            case -2:
                if (onBufferOverflow == a_2.SUSPEND) {
                    return new b_2(d_2.d.a(), unaryFunction);
                }
                return new o_2(1, onBufferOverflow, unaryFunction);
            // -1 accepts only SUSPEND and becomes a one-slot DROP_OLDEST channel, so each new
            // element replaces the one held.
            case -1:
                if (onBufferOverflow != a_2.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                return new o_2(1, a_2.DROP_OLDEST, unaryFunction);
            case 0:
                if (onBufferOverflow == a_2.SUSPEND) {
                    return new b_2(0, unaryFunction);
                }
                // A capacity of 0 with a dropping policy is raised to one slot.
                return new o_2(1, onBufferOverflow, unaryFunction);
            default:
                if (capacity != Integer.MAX_VALUE) {
                    if (onBufferOverflow == a_2.SUSPEND) {
                        return new b_2(capacity, unaryFunction);
                    }
                    return new o_2(capacity, onBufferOverflow, unaryFunction);
                }
                // Integer.MAX_VALUE always gives an unbounded b_2 and ignores the overflow policy.
                return new b_2(Integer.MAX_VALUE, unaryFunction);
        }
    }

    public static d_2 b(int capacity, a_2 overflowPolicy, Function1 unaryFunction, int mask, Object obj) {
        // Bit 1 resets capacity to 0, bit 2 resets the policy to SUSPEND and bit 4 clears the
        // function. For example, mask 7 gives a(0, SUSPEND, null), which is b_2(0, null).
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            overflowPolicy = a_2.SUSPEND;
        }
        if ((mask & 4) != 0) {
            unaryFunction = null;
        }
        return a(capacity, overflowPolicy, unaryFunction);
    }
}
