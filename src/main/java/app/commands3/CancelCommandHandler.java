/*
 * Removes a tour from the shared lobby list when a cancel packet names one the list holds. The
 * list is fetched once from the service locator at construction, and an id the list does not
 * contain is ignored without error.
 */
package app.commands3;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.zalnovio.screens.ServiceLocatorKt;
import app.zalnovio.screens.TourLobbyList;
import app.packet3.CancelPacket;

public final class CancelCommandHandler {
    private final TourLobbyList queue;

    public CancelCommandHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.queue = ServiceLocatorKt.serviceLocator(context).getTourLobbyList();
    }

    public void cancelCommand(CancelPacket command) {
        Intrinsics.checkNotNullParameter(command, "command");
        if (this.queue.contains(command.getId())) {
            this.queue.removeTour(command.getId());
        }
    }
}
