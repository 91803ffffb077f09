/*
 * Service locator for an activity that builds the connection manager for the name sl.ck and offers
 * typed getters for it and for the command processor under sl.cb.
 */
package app.connection2;

import app.core2.GuestModule;
import app.core2.LocalizedActivity;
import app.core2.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ServiceProvider extends ServiceLocator {
    public ServiceProvider(LocalizedActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    protected GuestModule createService(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");

        // Any other name is rejected with an IllegalArgumentException carrying that name.
        if (!Intrinsics.areEqual(serviceName, "sl.ck")) {
            throw new IllegalArgumentException(serviceName);
        }
        return new connection.ConnectionManager();
    }

    public final ConnectionManager getConnectionManager() {
        return (ConnectionManager) getService("sl.ck");
    }

    public final CommandProcessor getCommandDispatcher() {
        return (CommandProcessor) this.getService("sl.cb");
    }
}
