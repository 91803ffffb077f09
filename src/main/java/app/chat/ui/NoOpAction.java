package app.chat.ui;

import H4.Unit;

import V4.Function0;

import W4.Lambda;

/**
 * Default onListFilled callback that does nothing, so invoking it needs no null check.
 */
final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction instance = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.a;
    }
}
