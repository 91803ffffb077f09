/*
 * Passes an event packet's error to the lobby join session, which is fetched once from the service
 * locator at construction. A retryable error asks the session to update; any other error ends it
 * through onFailed with the error text.
 */
package app.commands3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zalnovio.ErrorInfo;
import app.zalnovio.screens.ServiceLocatorKt;
import app.packet3.EventPacket;
import session.JoinSession;

public final class SyncStateHandler {
    private final JoinSession session;

    public SyncStateHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.session = ServiceLocatorKt.serviceLocator(context).getLobbyModule().getPortal2().getSession();
    }

    public void handleEvent(EventPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        ErrorInfo errorInfo = command.getError();
        if (errorInfo.isRetryable()) {
            this.session.onSessionUpdate();
        } else {
            this.session.onFailed(errorInfo.getErrorText(), false);
        }
    }
}
