/*
 * Single-argument function bound to a BetAmountInput. invoke unboxes the key code to an int and
 * forwards it through handleKey to the private onKeyClick, and bind installs the listener on the
 * numpad.
 */
package app.aviator.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class NumpadKeyListener extends FunctionReferenceImpl implements Function1 {
    NumpadKeyListener(Object p0) {
        super(1, p0, BetAmountInput.class, "onKeyClick", "onKeyClick(I)V", 0);
    }
    
    public final void invoke(int p1) {
        BetAmountInput.handleKey((BetAmountInput) this.receiver, p1);
    }
    
    @Override
    public Object invoke(Object p1) {
        this.invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }
}
