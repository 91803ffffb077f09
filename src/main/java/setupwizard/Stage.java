package setupwizard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One step of a wizard. start() runs onEnter, then the action with the stage; the action ends the
 * stage with complete() or fail(). Each state change is reported to stateListener, which is the
 * wizard's onStageStateChanged.
 */
public final class Stage {
    private final String id;
    private final String readableName;
    private final Function2 stateListener;
    private final Function0 onEnter;
    private final Function1 action;
    private final Function0 onDone;
    private final Function2 errorHandler;
    private final Function2 progressListener;
    private State state = State.CREATED;

    public Stage(String id, String readableName, Function2 stateListener, Function0 onEnter, Function1 action, Function0 onDone, Function2 errorHandler, Function2 progressListener) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(readableName, "readableName");
        Intrinsics.checkNotNullParameter(stateListener, "stateListener");
        Intrinsics.checkNotNullParameter(onEnter, "onEnter");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");
        Intrinsics.checkNotNullParameter(progressListener, "progressListener");
        this.id = id;
        this.readableName = readableName;
        this.stateListener = stateListener;
        this.onEnter = onEnter;
        this.action = action;
        this.onDone = onDone;
        this.errorHandler = errorHandler;
        this.progressListener = progressListener;
    }

    public final String getId() {
        return this.id;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public final State getState() {
        return this.state;
    }

    private void setState(State value) {
        this.state = value;
        this.stateListener.invoke(this, value);
    }

    /**
     * A throwing action goes to errorHandler and fails the stage if it is still running.
     */
    public final void start() {
        setState(State.RUNNING);
        this.onEnter.invoke();
        try {
            this.action.invoke(this);
        } catch (Throwable e) {
            this.errorHandler.invoke(this, e);
            if (this.state == State.RUNNING) {
                fail();
            }
        }
    }

    public final void complete() {
        if (this.state == State.RUNNING) {
            this.onDone.invoke();
            setState(State.DONE);
        }
    }

    public final void fail() {
        if (this.state == State.RUNNING) {
            setState(State.FAILED);
        }
    }

    public final void cancel() {
        if (this.state == State.RUNNING) {
            setState(State.CANCELED);
        }
    }

    public final void setProgress(int progress) {
        this.progressListener.invoke(this, progress);
    }

    /**
     * Called by the wizard once the stage has ended; the stage keeps its final state.
     */
    public final void release() {
    }

    public enum State {
        CREATED,
        RUNNING,
        DONE,
        FAILED,
        CANCELED
    }
}
