/*
 * Shared, stateless callback that does nothing; ChatRecyclerView starts with it as onScroll so
 * every scroll can invoke the callback unconditionally.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
