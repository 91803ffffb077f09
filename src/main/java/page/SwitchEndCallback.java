/*
 * Function reference to SwitchPageTransition.onSwitchEnd, used as the end callback for
 * animatePair. Invoking it calls the private method through the static runFinishSwitch accessor on
 * the stored receiver.
 */
package page;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SwitchEndCallback extends FunctionReferenceImpl implements Function0 {
    SwitchEndCallback(Object $receiver) {
        super(0, $receiver, SwitchPageTransition.class, "onSwitchEnd", "onSwitchEnd()V", 0);
    }

    @Override
    public Object invoke() {
        invokeSwitchEnd();
        return Unit.INSTANCE;
    }

    public final void invokeSwitchEnd() {
        SwitchPageTransition.runFinishSwitch((SwitchPageTransition) this.receiver);
    }
}
