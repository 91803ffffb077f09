/*
 * Models notifications as two kinds sharing a timestamp and a dismissible flag: Notice carries
 * only text, Alert adds an importance flag; NotificationParser decides which one to build.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Notification2 {

    private final long timestamp;
    private final boolean isDismissible;

    /**
     * Private, so the nested kinds reach it through the public overload, passing null for the
     * marker.
     */
    private Notification2(long timestamp, boolean isDismissible) {
        this.timestamp = timestamp;
        this.isDismissible = isDismissible;
    }

    public /* synthetic */ Notification2(long j, boolean z, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, z);
    }

    public final boolean isDismissible() {
        return this.isDismissible;
    }

    public String toString() {
        return super.toString();
    }

    public static final class Notice extends Notification2 {
        private final String text;

        public Notice(long timestamp, boolean isDismissible, String msg) {
            super(timestamp, isDismissible, null);
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.text = msg;
        }

        public final String getText() {
            return this.text;
        }
    }

    public static final class Alert extends Notification2 {
        private final boolean isImportant;
        private final String text;

        /**
         * Parameter order is text then importance, the reverse of the order NotificationParser
         * reads them from the packet.
         */
        public Alert(long timestamp, boolean isDismissible, String msg, boolean isImportant) {
            super(timestamp, isDismissible, null);
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.text = msg;
            this.isImportant = isImportant;
        }

        public final String getText() {
            return this.text;
        }

        public final boolean isImportant() {
            return this.isImportant;
        }
    }
}
