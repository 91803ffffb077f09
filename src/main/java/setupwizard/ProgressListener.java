/*
 * A bound function reference to StageWizard.onStageProgressChanged on the wizard passed in.
 * WizardBuilder.addConfiguredStage hands it to a StageBuilder. invoke casts the first argument to
 * Stage and unboxes the second from Number to int before forwarding.
 */
package setupwizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class ProgressListener extends FunctionReference implements Function2 {
    ProgressListener(Object wizard) {
        super(2, wizard, StageWizard.class, "onStageProgressChanged", "onStageProgressChanged$setupwizard_release(Lcom/example/setupwizard/Stage;I)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.reportProgress((Stage) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void reportProgress(Stage p1, int p2) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        ((StageWizard) receiver).onStageProgressChanged(p1, p2);
    }
}
