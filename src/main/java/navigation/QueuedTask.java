/*
 * Base class for a task that passes once through QUEUED, STARTED and READY. start() moves the task
 * to STARTED and runs the subclass's execute(). The subclass calls markReady() when its work ends;
 * this runs onReady() and then hands the task to the completion callback. Calling start() a second
 * time, or markReady() outside STARTED, throws IllegalArgumentException.
 */
package navigation;

import app.portal2.ScreenNavigator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class QueuedTask {

    private final ScreenNavigator screenSwitcher;
    private final Function1 onComplete;
    private TaskState state;

    public QueuedTask(ScreenNavigator switcher, Function1 onTaskComplete) {

        Intrinsics.checkNotNullParameter(switcher, "switcher");
        Intrinsics.checkNotNullParameter(onTaskComplete, "onTaskComplete");

        screenSwitcher = switcher;
        onComplete = onTaskComplete;

        state = TaskState.QUEUED;
    }

    public void cancel() {
    }

    protected abstract void execute();

    protected void onReady() {
    }

    private void setState(TaskState state) {

        this.state = state;

        // onReady runs before the completion callback, so the subclass's own step finishes before
        // the callback receives the task.
        if (state == TaskState.READY) {
            onReady();
            onComplete.invoke(this);
        }
    }

    public final boolean hasStarted() {
        return state != TaskState.QUEUED;
    }

    protected final void markReady() {

        if (state != TaskState.STARTED)
            throw new IllegalArgumentException("Failed requirement.");

        setState(TaskState.READY);
    }

    public final void start() {

        if (state != TaskState.QUEUED)
            throw new IllegalArgumentException(state.toString());

        setState(TaskState.STARTED);
        execute();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    private enum TaskState {
        QUEUED,
        STARTED,
        READY
    }
}
