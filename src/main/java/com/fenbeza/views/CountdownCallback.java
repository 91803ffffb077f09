/*
 * Counts its own invocations and fires the callback only on the call that makes the count equal
 * target. With target 3, the third call fires and later calls never do; a target of 0 or less
 * never fires.
 */
package com.fenbeza.views;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class CountdownCallback implements Function0 {

    public CountdownCallback(int target, Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.target = target;
        this.callback = callback;
    }

    private int count;
    private final int target;
    private final Function0 callback;

    @Override
    public Object invoke() {
        countDown();
        return Unit.INSTANCE;
    }

    public void countDown() {
        count++;
        if (count == target)
            callback.invoke();
    }
}
