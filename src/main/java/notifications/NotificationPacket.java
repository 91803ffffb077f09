package notifications;

import android.content.Context;

import app.bridge.CoreAppKt;
import app.zalnovio.Notification2;
import app.zalnovio.NotificationParser;
import connection.Packet;

import kotlin.jvm.internal.Intrinsics;

/**
 * The lobby packet 85, registered in LobbyPacketRegistry: a message that the server pushes, read
 * as a notification and shown as an in-app message.
 */
public final class NotificationPacket extends Packet {
    private final Notification2 notification;

    public NotificationPacket(byte[] packet) {
        super(85, packet, false, 4, null);
        Intrinsics.checkNotNullParameter(packet, "packet");
        this.notification = NotificationParser.parseNotification(getReader());
    }

    @Override
    public void onAttach(Context context) {
        String text = notification instanceof Notification2.Notice
                ? ((Notification2.Notice) notification).getText() : ((Notification2.Alert) notification).getText();
        CoreAppKt.getServiceLocator(context).getToastPresenter().showText(text);
    }
}
