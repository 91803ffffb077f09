/*
 * Gives access to CoreInitializer.install through one shared INSTANCE, and the private constructor
 * stops any other instance being made.
 */
package core;

import android.app.Activity;

import startup.CoreInitializer;

/**
 * The update screen's name for CoreInitializer.install.
 */
public final class AppCore {
    public static final AppCore INSTANCE = new AppCore();

    private AppCore() {
    }

    public final void attach(Activity activity) {
        CoreInitializer.install(activity);
    }
}
