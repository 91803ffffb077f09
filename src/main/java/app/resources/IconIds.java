package app.resources;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class IconIds {
    public static final int notificationDefault = com.fenbeza.smartbackgammon.R.drawable.notification_default;
}
