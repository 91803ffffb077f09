/*
 * Zero-argument function bound to a TransitionRunner; enqueue hands one to the splitter, and
 * invoking it runs the runner's startNext, which starts the queue head if it is idle.
 */
package transition;

import kotlin.Unit;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function0;

// Function reference to TransitionRunner#startNext
final /* synthetic */ class StartNextAdapter extends FunctionReferenceImpl implements Function0 {
    StartNextAdapter(Object receiver) {
        super(0, receiver, TransitionRunner.class, "startNext", "startNext()V", 0);
    }

    @Override
    public Object invoke() {
        this.startNext();
        return Unit.INSTANCE;
    }

    public final void startNext() {
        ((TransitionRunner) receiver).startNext();
    }
}
