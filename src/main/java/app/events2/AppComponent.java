package app.events2;

import app.aviator.AviatorController;
import app.connection2.CommandDispatcher;
import app.connection2.ConnectionManager;
import app.core2.AppInfo;
import app.core2.ClientSettings;
import app.core2.MainThreadDispatcher;
import app.core2.ReceiverRegistry;
import app.core2.SoundVibroSettings;
import app.core2.StateCache;
import app.core2.TypefaceProvider;
import app.core2.UrlRouter;
import app.portal2.AccountService;
import app.portal2.ScreenNavigator;

/**
 * Getter names differ from the returned types, e.g. getAppEvents returns AccountService and
 * getLocale returns ReceiverRegistry; pick by return type.
 */
public interface AppComponent {

    ConnectionManager getConnectionKeeper();

    StateCache getSession();

    AccountService getAppEvents();

    ScreenNavigator getEventStore();

    CommandDispatcher getCallbacks();

    UrlRouter getRegistry();

    AppInfo getConfig();

    PortalSettings getPortalSettings();

    ClientSettings getEnvironment();

    MainThreadDispatcher getStorage();

    GoogleLoginController getGoogleLogin();

    AviatorController getAnalytics();

    SoundVibroSettings getBilling();

    TypefaceProvider getNetwork();

    SlotFragment getScheduler();

    ReceiverRegistry getLocale();
}
