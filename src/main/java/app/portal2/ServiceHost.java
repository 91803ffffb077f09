/*
 * Service provider bound to a LocalizedActivity that builds an AccountService for the name "sl.aa"
 * and leaves every other name to the parent's createService. Subclasses supply the portal service
 * and the screen navigator.
 */
package app.portal2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.connection2.ServiceProvider;
import app.core2.GuestModule;
import app.core2.LocalizedActivity;

public abstract class ServiceHost extends ServiceProvider {

    public static final Companion INSTANCE = new Companion(null);

    public abstract PortalService getPortalSettings();

    public abstract ScreenNavigator getScreenNavigator();

    public ServiceHost(LocalizedActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final AccountService getAccountService() {
        // The cast relies on "sl.aa" resolving to what createService builds for that name, an
        // AccountService.
        return (AccountService) getService("sl.aa");
    }

    @Override
    protected GuestModule createService(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        // Only the exact name "sl.aa" is handled here; any other name, including null-free unknown
        // ones, goes to super.
        return Intrinsics.areEqual(serviceName, "sl.aa") ? new AccountService() : super.createService(serviceName);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }
}
