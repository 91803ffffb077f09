/*
 * A Kotlin zero-argument function object that, when invoked, tells the given screen's controller
 * it is ready and returns Unit.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ui.screen.GameFragment;

final class ScreenReadyCallback extends Lambda<Unit> implements Function0<Unit> {
    final GameFragment screen;

    ScreenReadyCallback(GameFragment screen) {
        // 0 is the arity passed to Lambda.
        super(0);
        this.screen = screen;
    }

    @Override
    public Unit invoke() {
        notifyReady();
        return Unit.INSTANCE;
    }

    public final void notifyReady() {
        screen.getController().notifyReady();
    }
}
