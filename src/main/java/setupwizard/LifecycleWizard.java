/*
 * A reusable StageWizard driven by an Android lifecycle owner. Setting stages for the first time
 * registers the wizard as an observer. After that, a pause cancels the run, a resume restarts it
 * from a startable state, and a destroy unregisters the wizard and disposes it.
 */
package setupwizard;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public final class LifecycleWizard extends StageWizard implements LifecycleEventObserver {
    private final LifecycleOwner owner;

    public LifecycleWizard(LifecycleOwner lifecycleOwner, RestartPolicy restartPolicy) {
        super(UsageType.REUSABLE, restartPolicy);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(restartPolicy, "restartPolicy");
        owner = lifecycleOwner;
    }

    @Override
    public void setStages(List stages) {
        Intrinsics.checkNotNullParameter(stages, "stages");
        // Observe the lifecycle only once, when the first stages are set.
        boolean empty = getStageCount() == 0;
        // The parent call throws unless the wizard is still CREATED, so a failed call never
        // reaches the observer registration.
        super.setStages(stages);
        if (empty) {
            // A new androidx observer is brought up to the owner's current state, so if the owner
            // is already resumed, this call can deliver ON_RESUME and start the wizard right away.
            owner.getLifecycle().addObserver(this);
        }

    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event) {
            case ON_DESTROY:
                // Unregistering first means no further events reach a wizard that has been
                // disposed.
                source.getLifecycle().removeObserver(this);
                dispose();
                break;
            case ON_PAUSE:
                cancel();
                break;
            case ON_RESUME:
                // Other states, such as RUNNING or DONE, are left alone, so a resume never
                // interrupts a run or repeats a finished one.
                if (getState() == Wizard.WizardState.CREATED || getState() == Wizard.WizardState.PAUSED || getState() == Wizard.WizardState.FAILED || getState() == Wizard.WizardState.CANCELED) {
                    start();
                }
                break;
        }

    }

}
