/*
 * Turns a zero-argument block into a one-argument function on a Stage. The function runs the block
 * and then calls complete on that stage. WizardBuilder.addStage uses it so that plain blocks
 * finish their stage automatically.
 */
package setupwizard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StageAction extends Lambda implements Function1 {
    final Function0 block;

    StageAction(Function0 block) {
        super(1);
        this.block = block;
    }

    @Override
    public Object invoke(Object p1) {
        this.runOn((Stage) p1);
        return Unit.INSTANCE;
    }

    // Runs the block, then marks the stage as completed.
    public final void runOn(Stage $this$$receiver) {
        Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
        // If the block throws, complete is skipped, and the stage never reports completion through
        // this path.
        this.block.invoke();
        $this$$receiver.complete();
    }
}
