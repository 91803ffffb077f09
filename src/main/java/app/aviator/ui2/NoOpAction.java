/*
 * Zero-argument function that does nothing and returns Unit; AviatorBetPanel.dispose passes it to
 * runThen on a finished transition.
 */
package app.aviator.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();
    
    public final void noop() {
    }
    
    @Override
    public Object invoke() {
        this.noop();
        return Unit.INSTANCE;
    }
    
    NoOpAction() {
        super(0);
    }
}
