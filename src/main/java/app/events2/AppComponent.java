/*
 * Lists the services the app exposes, one getter each, typed by the service class it returns.
 * Several getter names do not follow the type. getLobbyModule yields the StateCache,
 * getAuthSession the GoogleLoginController, getAppConfig the AppInfo and getEnvironment the
 * ClientSettings, so look a service up by its return type.
 */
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
 * One getter per service, under the name the locator classes use.
 */
public interface AppComponent {

    ConnectionManager getConnectionManager();

    StateCache getLobbyModule();

    AccountService getAccountService();

    ScreenNavigator getScreenNavigator();

    CommandDispatcher getCommandDispatcher();

    UrlRouter getUrlRouter();

    AppInfo getAppConfig();

    PortalSettings getPortalSettings();

    ClientSettings getEnvironment();

    MainThreadDispatcher getMainThreadDispatcher();

    GoogleLoginController getAuthSession();

    AviatorController getAviatorController();

    SoundVibroSettings getSoundSettings();

    TypefaceProvider getFontProvider();

    SlotFragment getSlotManager();

    ReceiverRegistry getReceiverRegistry();
}
