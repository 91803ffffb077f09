/*
 * Contract for a guest module that keeps an ordered set of screens, iterable as ScreenInfo. It
 * lets callers change that set, control whether navigation is running, and open a portal
 * controller at a path. ScreenListener gets stack events, each with an int and the affected
 * ScreenInfo. ScreenListenerDefaults gives null-checking empty bodies for most of those events.
 * The one-argument openPortal and openPortal$default both fill in an empty path.
 */
package app.portal2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.core2.GuestModule;
import app.navigation.PortalSettings;

import ui.screen.ScreenHost;
import ui.screen.ScreenInfo;

public interface ScreenNavigator extends GuestModule, Iterable<ScreenInfo>, KMappedMarker {
    void addListener(ScreenHost screenHost);

    void clearStack();

    void closeAll();

    void finish();

    boolean containsScreen(ScreenInfo screenInfo);

    /**
     * Returns the screen for which the predicate holds, as decided by the implementation.
     */
    ScreenInfo findScreen(Function1<? super ScreenInfo, Boolean> predicate);

    ScreenHost getCurrentScreen();

    /**
     * Event callbacks, each given an int position or id and the ScreenInfo concerned.
     */
    interface ScreenListener {

        /**
         * Static no-op bodies for six of the seven callbacks; onScreenHidden has none here, so
         * every implementer must supply it.
         */
        abstract class ScreenListenerDefaults {
            public static void onScreenRemoved(ScreenListener $this, int index, ScreenInfo screenInfo) {
                Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
            }

            public static void onScreenReplaced(ScreenListener $this, int index, ScreenInfo screenInfo, boolean reset) {
                Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
            }

            public static void onScreenResumed(ScreenListener $this, int screenId, ScreenInfo screenInfo) {
                Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
            }

            public static void onScreenPushed(ScreenListener $this, int screenId, ScreenInfo screenInfo) {
                Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
            }

            public static void onScreenPopped(ScreenListener $this, int screenId, ScreenInfo screenInfo) {
                Intrinsics.checkNotNullParameter(screenInfo, "screenInfo");
            }

            public static void onScreenShown(ScreenListener $this, int index, ScreenInfo newScreenInfo) {
                Intrinsics.checkNotNullParameter(newScreenInfo, "newScreenInfo");
            }
        }

        void onScreenHidden(int screenId, ScreenInfo screenInfo);

        void onScreenPopped(int screenId, ScreenInfo screenInfo);

        void onScreenPushed(int screenId, ScreenInfo screenInfo);

        void onScreenRemoved(int screenId, ScreenInfo screenInfo);

        /**
         * resetScreens marks whether the replacement also resets the screens.
         */
        void onScreenReplaced(int screenId, ScreenInfo newScreenInfo, boolean resetScreens);

        void onScreenResumed(int screenId, ScreenInfo screenInfo);

        void onScreenShown(int screenId, ScreenInfo newScreenInfo);
    }

    void insertScreen(ScreenInfo screenInfo);

    boolean isRunning();

    void openPortal(String controllerId, String path);

    /**
     * The path left out, which openPortal$default makes empty.
     */
    default void openPortal(String controllerId) {
        openPortal(controllerId, "");
    }

    void pause();

    void popScreen(ScreenInfo screenInfo);

    void pushScreen(ScreenInfo screenInfo);

    void removeScreen(ScreenInfo screenInfo);

    void replaceRoot(Function1<? super ScreenInfo, Boolean> function, Function1<? super ScreenInfo, Unit> function1);

    void replaceScreen(ScreenInfo screenInfo);

    void reset();

    void resume();

    void setScreenAnimated(ScreenInfo screenInfo, boolean isFinished);

    void showScreen(ScreenInfo screenInfo);

    void showStartIfIdle();

    void swapScreens(ScreenInfo screenInfo, ScreenInfo screenInfo1);

    PortalSettings getPortalSettings();

    /**
     * The back action: goes back from the current screen when there is one to go back from.
     */
    void maybeClose();

    abstract class ScreenNavigatorDefaults {
        /**
         * Kotlin default-argument bridge: a non-null last argument means a super call and throws.
         * Mask 2 empties the path, while mask 0 passes str2 through as given.
         */
        public static void openPortal$default(ScreenNavigator screenNavigator, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openPortal");
            }
            if ((i & 2) != 0) {
                str2 = "";
            }
            screenNavigator.openPortal(str, str2);
        }
    }
}
