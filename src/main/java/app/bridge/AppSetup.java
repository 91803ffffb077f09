/*
 * setApp receives the application object and returns without using it.
 */
package app.bridge;

import com.fenbeza.coreapp.CoreApplication;

public abstract class AppSetup {

    public static final void setApp(CoreApplication app) {
    }
}
