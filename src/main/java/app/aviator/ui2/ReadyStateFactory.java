/*
 * Singleton two-argument function that builds a PlaceTransition from a panel and the state the
 * panel is leaving. AviatorBetPanel registers it under BetState.READY and reaches it only through
 * invoke, after both arguments pass a null check.
 */
package app.aviator.ui2;

import app.panel.transition.PlaceTransition;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ReadyStateFactory extends FunctionReferenceImpl implements Function2 {
    public static final ReadyStateFactory INSTANCE;
    
    public final PlaceTransition create(AviatorBetPanel p0, BetController.BetState p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new PlaceTransition(p0, p1);
    }
    
    @Override
    public Object invoke(Object p0, Object p1) {
        // Arguments of the wrong type fail in these casts with a ClassCastException.
        return this.create((AviatorBetPanel) p0, (BetController.BetState) p1);
    }
    
    ReadyStateFactory() {
        super(2, PlaceTransition.class, "<init>", "<init>(Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetPanel;Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetHandler$State;)V", 0);
    }
    
    static {
        INSTANCE = new ReadyStateFactory();
    }
}
