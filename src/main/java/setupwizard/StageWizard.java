/*
 * Runs a list of stages one after another and tracks the wizard's state. Each stage reports back
 * through onStageStateChanged: DONE posts the next stage to the main-thread handler, while FAILED
 * and CANCELED halt the sequence and rewind stageIndex according to the restart policy. Every
 * change of state goes through setState, which runs the matching action lists and posts follow-up
 * transitions: DONE, FAILED and CANCELED lead to STOPPED, and STOPPED leads to DISPOSED for
 * disposable wizards. Stages must be set while the wizard is CREATED, before start.
 */
package setupwizard;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StageWizard extends Wizard {
    /**
     * Receives every stage that reports a state change, posted so that observers see it on the
     * main thread.
     */
    private final MutableLiveData stageLiveData;
    private final MutableLiveData progress;
    /**
     * These four lists are exposed mutably so WizardBuilder can append callbacks; setState invokes
     * them in insertion order.
     */
    private final List doneActions;
    private final List failedActions;
    private final List stoppedActions;
    private final List disposedActions;
    /**
     * -1 means no stage has started yet; otherwise it holds the index of the stage most recently
     * started.
     */
    private int stageIndex;
    private WizardState state;
    private final List stages;
    /**
     * Bound to the main looper, so every posted stage start and follow-up transition runs on the
     * main thread.
     */
    private final Handler handler;

    public StageWizard(UsageType usageType, RestartPolicy restartPolicy) {
        super(usageType, restartPolicy);
        Intrinsics.checkNotNullParameter(usageType, "usageType");
        Intrinsics.checkNotNullParameter(restartPolicy, "restartPolicy");
        this.stageLiveData = new MutableLiveData();
        this.progress = new MutableLiveData(0);
        this.doneActions = (List) (new ArrayList());
        this.failedActions = (List) (new ArrayList());
        this.stoppedActions = (List) (new ArrayList());
        this.disposedActions = (List) (new ArrayList());
        this.stageIndex = -1;
        this.state = WizardState.CREATED;
        this.stages = (List) (new ArrayList());
        this.handler = new Handler(Looper.getMainLooper());
    }

    private final void cancelStage(Stage stage) {
        stage.release();
        this.setState(WizardState.CANCELED);
        // With RESTART the next start begins again at stage 0. Otherwise the index steps back one,
        // so the canceled stage reruns: index 2 becomes 1, and runNextStage picks 2.
        this.stageIndex = this.getRestartPolicy() == RestartPolicy.RESTART ? -1 : --this.stageIndex;
    }

    /**
     * The next stage is posted rather than started inline, and only if the wizard is still RUNNING
     * both when the post is made and when it is handled, so a cancel in between stops the
     * sequence.
     */
    private final void onStageDone(Stage stage) {
        stage.release();
        if (this.getState() == WizardState.RUNNING) {
            this.handler.post(() -> {
                if (this.getState() == WizardState.RUNNING) {
                    this.runNextStage();
                }
            });
        }

    }

    private final void onStageFailed(Stage stage) {
        stage.release();
        this.setState(WizardState.FAILED);
        // Rewinds the same way as cancelStage: to -1 under RESTART, or one step back so the failed
        // stage is retried next.
        this.stageIndex = this.getRestartPolicy() == RestartPolicy.RESTART ? -1 : --this.stageIndex;
    }

    private final void runNextStage() {
        int nextStage = this.stageIndex + 1;
        // Reaching the end finishes the wizard. With 3 stages and stageIndex 2, next is 3, which
        // equals size, giving DONE; with no stages, -1 + 1 = 0 also gives DONE at once.
        if (nextStage == this.stages.size()) {
            this.setState(WizardState.DONE);
        } else {
            this.stageIndex = nextStage;
            ((Stage) this.stages.get(nextStage)).start();
        }

    }

    /**
     * These three helpers are the posted follow-up transitions scheduled by setState.
     */
    private static final void stopWhenDone(StageWizard this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setState(WizardState.STOPPED);
    }

    private static final void stopWhenCanceled(StageWizard this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setState(WizardState.STOPPED);
    }

    private static final void disposeLater(StageWizard this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setState(WizardState.DISPOSED);
    }

    @Override
    public int getStageCount() {
        return this.stages.size();
    }

    @Override
    public final int getCurrentStageIndex() {
        return this.stageIndex;
    }

    @Override
    public WizardState getState() {
        return this.state;
    }

    public final List getDoneActions() {
        return this.doneActions;
    }

    public final List getFailedActions() {
        return this.failedActions;
    }

    public final List getStoppedActions() {
        return this.stoppedActions;
    }

    public final List getDisposedActions() {
        return this.disposedActions;
    }

    public void setStages(List stages) {
        Intrinsics.checkNotNullParameter(stages, "stages");
        // Only a CREATED wizard accepts stages, and the exception message is the current state's
        // name. Stages are appended, so repeated calls add to the existing list.
        boolean created = this.getState() == WizardState.CREATED;
        if (!created) {
            String message = this.getState().toString();
            throw new IllegalArgumentException(message);
        } else {
            CollectionsKt.addAll(this.stages, stages);
        }
    }

    public void onStageStateChanged(Stage stage, Stage.State state) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state) {
            case CANCELED:
                this.cancelStage(stage);
                break;
            case DONE:
                this.onStageDone(stage);
                break;
            case FAILED:
                this.onStageFailed(stage);
        }

        // Every reported state, including ones the switch ignores, is forwarded to observers;
        // because postValue is used, quick successive posts may reach observers only as the last
        // stage.
        this.getStageLiveData().postValue(stage);
    }

    public void onStageProgressChanged(Stage stage, int progress) {
        Intrinsics.checkNotNullParameter(stage, "stage");
    }

    @Override
    public void start() {
        // A wizard canceled under RESTART is reset to CREATED with index -1 before the
        // startability check, so it can start over from stage 0.
        if (this.getState() == WizardState.CANCELED && this.getRestartPolicy() == RestartPolicy.RESTART) {
            this.stageIndex = -1;
            this.setState(WizardState.CREATED);
        }

        boolean startable = this.getState().canStart();
        if (!startable) {
            String message = this.getState().toString();
            throw new IllegalArgumentException(message);
        } else {
            this.setState(WizardState.RUNNING);
            // State is RUNNING when start() returns, but the first stage only runs once the posted
            // message is handled, and not if the wizard has left RUNNING meanwhile.
            this.handler.post(() -> {
                if (this.getState() == WizardState.RUNNING) {
                    this.runNextStage();
                }
            });
        }
    }

    @Override
    public void cancel() {
        if (this.getState() == WizardState.RUNNING) {
            int lastStageIndex = this.stages.size() - 1;
            int currentIndex = this.stageIndex;
            // An index of -1 means the first posted stage has not started yet, so the wizard is
            // canceled directly.
            if (0 <= currentIndex && currentIndex <= lastStageIndex) {
                Stage stage = (Stage) this.stages.get(currentIndex);
                // A running stage is asked to cancel, and the wizard's own state changes when that
                // stage reports CANCELED back. If the stage is between runs, the wizard is
                // canceled directly, and the pending posted step then sees a non-RUNNING state and
                // does nothing.
                if (stage.getState() == Stage.State.RUNNING) {
                    stage.cancel();
                } else {
                    this.setState(WizardState.CANCELED);
                }
            } else {
                this.setState(WizardState.CANCELED);
            }
        }

    }

    /**
     * Throws if already DISPOSED. A running wizard is only canceled here; any other state goes
     * straight to DISPOSED.
     */
    public void dispose() {
        boolean notDisposed = this.getState() != WizardState.DISPOSED;
        if (!notDisposed) {
            String message = "Failed requirement.";
            throw new IllegalArgumentException(message);
        } else if (this.getState() == WizardState.RUNNING) {
            this.cancel();
        } else {
            this.setState(WizardState.DISPOSED);
        }
    }

    protected void setState(WizardState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Iterator iterator;
        // The state is stored before the actions run, so an action that calls getState already
        // sees the new value.
        this.state = value;
        switch (value) {
            case DISPOSED:
                iterator = this.disposedActions.iterator();

                while (iterator.hasNext()) {
                    ((Function0) iterator.next()).invoke();
                }
                break;
            case DONE:
                iterator = this.doneActions.iterator();

                while (iterator.hasNext()) {
                    ((Function0) iterator.next()).invoke();
                }

                // STOPPED is posted, so it follows the done actions on a later main-thread turn
                // rather than inside this call.
                this.handler.post(() -> StageWizard.stopWhenDone(this));
                break;
            case CANCELED:
            case FAILED:
                iterator = this.failedActions.iterator();

                while (iterator.hasNext()) {
                    ((Function0) iterator.next()).invoke();
                }

                // CANCELED and FAILED share the failure actions and the later STOPPED transition.
                this.handler.post(() -> StageWizard.stopWhenCanceled(this));
                break;
            case STOPPED:
                iterator = this.stoppedActions.iterator();

                while (iterator.hasNext()) {
                    ((Function0) iterator.next()).invoke();
                }

                // Only DISPOSABLE wizards go on to DISPOSED; a REUSABLE wizard stays STOPPED.
                if (this.getUsageType() == UsageType.DISPOSABLE) {
                    this.handler.post(() -> StageWizard.disposeLater(this));
                }
        }

    }

    public MutableLiveData getStageLiveData() {
        return this.stageLiveData;
    }
}
