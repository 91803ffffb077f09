/*
 * Singleton two-argument function that builds a ResultTransition from a panel and the state the
 * panel is leaving. AviatorBetPanel registers it under BetState.CONGRATULATION and calls it
 * through invoke whenever that state is set, after both arguments pass a null check.
 */
package app.aviator.ui2;

import app.panel.transition.ResultTransition;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class CongratulationStateFactory extends FunctionReferenceImpl implements Function2 {
    public static final CongratulationStateFactory INSTANCE;
    
    public final ResultTransition create(AviatorBetPanel p0, BetController.BetState p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new ResultTransition(p0, p1);
    }
    
    @Override
    public Object invoke(Object p0, Object p1) {
        // Arguments of the wrong type fail in these casts with a ClassCastException.
        return this.create((AviatorBetPanel) p0, (BetController.BetState) p1);
    }
    
    CongratulationStateFactory() {
        super(2, ResultTransition.class, "<init>", "<init>(Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetPanel;Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetHandler$State;)V", 0);
    }
    
    static {
        INSTANCE = new CongratulationStateFactory();
    }
}
