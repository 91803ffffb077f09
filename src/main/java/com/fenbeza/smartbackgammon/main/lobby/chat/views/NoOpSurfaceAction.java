/*
 * Shared, stateless callback that does nothing; MiniChatRecyclerView starts with it as
 * onSurfaceClick, so a tap before a real handler is set has no effect.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpSurfaceAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpSurfaceAction INSTANCE = new NoOpSurfaceAction();

    NoOpSurfaceAction() {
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
