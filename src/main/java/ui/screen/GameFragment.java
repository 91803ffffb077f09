package ui.screen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.screen.BaseScreenFragment;

/**
 * Base of the screens the navigator shows. The host stamps each screen with the ScreenInfo it was
 * opened for before the screen attaches.
 */
public abstract class GameFragment<T extends ScreenInfo> extends BaseScreenFragment {
    /**
     * Told when the screen is destroyed, so the navigator can run its next step.
     */
    public interface Controller {
        void notifyReady();
    }

    private static final Controller NO_CONTROLLER = () -> {
    };

    private T screenInfo;
    private Controller controller = NO_CONTROLLER;

    public GameFragment() {
        this(0);
    }

    public GameFragment(int layoutId) {
        super(layoutId);
    }

    public GameFragment(int layoutId, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 1 of defaultsMask is set, layoutId is ignored and 0 is used.
        this((defaultsMask & 1) != 0 ? 0 : layoutId);
    }

    /**
     * The info this screen was opened for; null until the host has stamped it.
     */
    public final T getScreenInfo() {
        return this.screenInfo;
    }

    /**
     * The same info as getScreenInfo, under the name the Kotlin screens read.
     */
    public final T getState() {
        return this.screenInfo;
    }

    @SuppressWarnings("unchecked")
    public final void setScreenInfo(ScreenInfo screenInfo) {
        this.screenInfo = (T) screenInfo;
    }

    public final Controller getController() {
        return this.controller;
    }

    public final void setController(Controller controller) {
        this.controller = controller;
    }

    /**
     * Called when the tab of this screen is tapped while it is already in front.
     */
    public void onTabReselected() {
    }

    /**
     * Called when another screen is shown over this one.
     */
    public void onScreenHidden() {
    }
}
