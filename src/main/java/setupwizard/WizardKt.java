/*
 * Entry points that create a wizard, let an init block fill a WizardBuilder, and return the built
 * result. lifecycleWizard returns a LifecycleWizard whose start and stop follow the owner's
 * lifecycle. stageWizard returns a plain StageWizard and can start it at once.
 */
package setupwizard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;

public abstract class WizardKt {
    public static final Wizard lifecycleWizard(LifecycleOwner lifecycleOwner, Wizard.RestartPolicy restartPolicy, Function1 init) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(restartPolicy, "restartPolicy");
        Intrinsics.checkNotNullParameter(init, "init");
        StageWizard stageWizard = new LifecycleWizard(lifecycleOwner, restartPolicy);
        WizardBuilder builder = new WizardBuilder(stageWizard);
        init.invoke(builder);
        return builder.build();
    }

    // Fills in the default restart policy when selected by the mask.
    public static Wizard lifecycleWizard$default(LifecycleOwner lifecycleOwner, Wizard.RestartPolicy restartPolicy, Function1 init, int mask, Object marker) {
        // Bit 2 selects the second parameter, restartPolicy, which then defaults to RESTART.
        if ((mask & 2) != 0) {
            restartPolicy = Wizard.RestartPolicy.RESTART;
        }

        return lifecycleWizard(lifecycleOwner, restartPolicy, init);
    }

    public static final Wizard stageWizard(Wizard.UsageType usageType, boolean start, Wizard.RestartPolicy restartPolicy, Function1 init) {
        Intrinsics.checkNotNullParameter(usageType, "usageType");
        Intrinsics.checkNotNullParameter(restartPolicy, "restartPolicy");
        Intrinsics.checkNotNullParameter(init, "init");
        StageWizard stageWizard = new StageWizard(usageType, restartPolicy);
        WizardBuilder builder = new WizardBuilder(stageWizard);
        init.invoke(builder);
        Wizard wizard = builder.build();
        // start only posts the first stage to the main looper, so no stage runs before this method
        // returns.
        if (start) {
            wizard.start();
        }

        return wizard;
    }
}
