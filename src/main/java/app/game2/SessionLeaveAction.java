/*
 * Zero-argument function bound to a GameSession that calls that session's leave. GameSession hands
 * one to its Transport at construction.
 */
package app.game2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SessionLeaveAction extends FunctionReferenceImpl implements Function0 {
    SessionLeaveAction(Object session) {
        // Registers the target as GameSession.leave, which takes no arguments and returns nothing,
        // with the session as the bound receiver.
        super(0, session, GameSession.class, "leave", "leave()V", 0);
    }

    @Override
    public Object invoke() {
        invokeLeave();
        return Unit.INSTANCE;
    }

    /**
     * receiver is the session given to the constructor and is cast back before leave is called.
     */
    public final void invokeLeave() {
        ((GameSession) receiver).leave();
    }
}
