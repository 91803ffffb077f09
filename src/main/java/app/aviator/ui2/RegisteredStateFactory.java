/*
 * Singleton two-argument function that builds a CancelPromptTransition from a panel and the state
 * the panel is leaving. AviatorBetPanel registers it under BetState.REGISTERED and reaches it only
 * through invoke, after both arguments pass a null check.
 */
package app.aviator.ui2;

import app.panel.transition.CancelPromptTransition;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class RegisteredStateFactory extends FunctionReferenceImpl implements Function2 {
    public static final RegisteredStateFactory INSTANCE;
    
    public final CancelPromptTransition create(AviatorBetPanel p0, BetController.BetState p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return new CancelPromptTransition(p0, p1);
    }
    
    @Override
    public Object invoke(Object p0, Object p1) {
        // Arguments of the wrong type fail in these casts with a ClassCastException.
        return this.create((AviatorBetPanel) p0, (BetController.BetState) p1);
    }
    
    RegisteredStateFactory() {
        super(2, CancelPromptTransition.class, "<init>", "<init>(Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetPanel;Lcom/fenbeza/coreapp/rm/aviator/controllers/AviatorBetHandler$State;)V", 0);
    }
    
    static {
        INSTANCE = new RegisteredStateFactory();
    }
}
