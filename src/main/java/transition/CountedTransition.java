/*
 * Base for transitions that complete when a counter reaches the limit: each setCount or increment
 * landing at or above the limit calls complete().
 */
package transition;

import kotlin.jvm.functions.Function1;

public abstract class CountedTransition extends Transition {

    public CountedTransition(Function1 onEndCallback, int limit) {
        super(onEndCallback);
        this.limit = limit;
    }

    private final int limit;

    private int count;

    protected final void setCount(int v) {
        count = v;
        if (count >= limit)
            complete();
    }

    public final void increment() {
        setCount(count + 1);
    }

}
