/*
 * Updates the lobby join session from a timer detail. A running timer sets the start and end
 * times; otherwise the message and fatal flag go to onFailed.
 */
package app.commands3;

import android.content.Context;

import app.zalnovio.TimerInfo;
import app.zalnovio.screens.ServiceLocatorKt;
import app.packet3.DetailPacket;
import kotlin.jvm.internal.Intrinsics;
import session.JoinSession;

public final class TimerCommandHandler {
    /**
     * Fetched once in the constructor, so every command uses the session that existed when the
     * handler was built.
     */
    private final JoinSession timer;

    public TimerCommandHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.timer = ServiceLocatorKt.serviceLocator(context).getLobbyModule().getPortal2().getSession();
    }

    public void handleCommand(DetailPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        final TimerInfo info = command.getDetail();
        if (info.isRunning()) {
            final long currentTime = System.currentTimeMillis();
            // Duration is in seconds and is widened to long before multiplying; e.g. 90 gives an
            // end 90000 ms after now.
            final long endTime = currentTime + (((long) info.getDuration()) * 1000L);
            this.timer.setTimes(info.getSessionId(), currentTime, endTime);
        } else {
            this.timer.onFailed(info.getMessage(), info.isFatal());
        }
    }
}
