package setupwizard;

import kotlin.jvm.internal.Intrinsics;

/**
 * A run of stages. StageWizard is the implementation; this holds what all wizards share: how a
 * wizard is used after it stops (usageType) and where a rerun begins (restartPolicy).
 */
public abstract class Wizard {
    private final UsageType usageType;
    private final RestartPolicy restartPolicy;

    public Wizard(UsageType usageType, RestartPolicy restartPolicy) {
        Intrinsics.checkNotNullParameter(usageType, "usageType");
        Intrinsics.checkNotNullParameter(restartPolicy, "restartPolicy");
        this.usageType = usageType;
        this.restartPolicy = restartPolicy;
    }

    public final UsageType getUsageType() {
        return this.usageType;
    }

    public final RestartPolicy getRestartPolicy() {
        return this.restartPolicy;
    }

    public abstract int getStageCount();

    public abstract int getCurrentStageIndex();

    public abstract WizardState getState();

    public abstract void start();

    public abstract void cancel();

    public abstract void dispose();

    /**
     * DISPOSABLE wizards go on to DISPOSED once stopped; REUSABLE ones stay STOPPED.
     */
    public enum UsageType {
        DISPOSABLE,
        REUSABLE
    }

    /**
     * RESTART reruns from the first stage; CONTINUE retries the stage that failed or was canceled.
     */
    public enum RestartPolicy {
        RESTART,
        CONTINUE
    }

    public enum WizardState {
        CREATED,
        RUNNING,
        PAUSED,
        DONE,
        FAILED,
        CANCELED,
        STOPPED,
        DISPOSED;

        /**
         * The states start() accepts: not yet run, or ended early.
         */
        public final boolean canStart() {
            return this == CREATED || this == PAUSED || this == FAILED || this == CANCELED;
        }
    }
}
