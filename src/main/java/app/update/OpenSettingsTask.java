/*
 * Chooses the settings screen by platform level. From Android O on it opens the per-app
 * unknown-sources page for this package; before that, the general security settings.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

// Opens the system screen where installing from unknown sources can be allowed.
public final class OpenSettingsTask implements Runnable {
    final Context context;

    public OpenSettingsTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 26) {
            // NEW_TASK lets the start work from a Context that is not an activity.
            context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        context.startActivity(new Intent("android.settings.SECURITY_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
