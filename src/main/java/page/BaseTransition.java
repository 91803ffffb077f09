/*
 * Base for page transitions that need the page view binder. It gives the superclass a
 * TransitionEndHandler bound to the binder's runner, which forwards each finished transition to
 * that runner's onTransitionEnd.
 */
package page;

import kotlin.jvm.internal.Intrinsics;

import transition.Transition;

public abstract class BaseTransition extends Transition {

    private final PageViewBinderImpl binder;

    public BaseTransition(PageViewBinderImpl binder) {
        super(new TransitionEndHandler(binder.getRunner()));
        Intrinsics.checkNotNullParameter(binder, "binder");
        this.binder = binder;
    }

    protected final PageViewBinderImpl getBinder() {
        return this.binder;
    }
}
