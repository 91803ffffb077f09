/*
 * A bound function reference to StageWizard.onStageStateChanged on the wizard passed in.
 * WizardBuilder.addStage gives it to each stage so that state reports advance, fail or cancel the
 * wizard. invoke casts its two arguments to Stage and Stage.State before forwarding.
 */
package setupwizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

final class StateForwarder extends FunctionReference implements Function2 {
    StateForwarder(Object wizard) {
        super(2, wizard, StageWizard.class, "onStageStateChanged", "onStageStateChanged$setupwizard_release(Lcom/example/setupwizard/Stage;Lcom/example/setupwizard/Stage$State;)V", 0);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.reportStateChange((Stage) p1, (Stage.State) p2);
        return Unit.INSTANCE;
    }

    public final void reportStateChange(Stage p1, Stage.State p2) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        Intrinsics.checkNotNullParameter(p2, "p1");
        ((StageWizard) receiver).onStageStateChanged(p1, p2);
    }
}
