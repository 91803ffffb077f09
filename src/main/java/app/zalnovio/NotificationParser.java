/*
 * Decodes one notification from a PacketReader: a long timestamp, a dismissible flag and a simple
 * flag, then either a string for a Notice or an importance flag followed by a string for an Alert.
 */
package app.zalnovio;

import connection.PacketReader;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationParser {
    public static final Notification2 parseNotification(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        long timeStamp = packetReader.readLong();
        boolean isDismissible = packetReader.readBoolean();
        boolean isSimple = packetReader.readBoolean();
        if (isSimple) {
            return new Notification2.Notice(timeStamp, isDismissible, packetReader.readString());
        }
        boolean isImportant = packetReader.readBoolean();
        String msg = packetReader.readString();
        return new Notification2.Alert(timeStamp, isDismissible, msg, isImportant);
    }
}
