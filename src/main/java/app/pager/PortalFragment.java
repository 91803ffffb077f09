/*
 * Abstract fragment that shows portal pages through a PageController and keeps its title bar and
 * back button in step with them. onAttach takes the portal service and state cache from the
 * service locator, reuses the portal's controller or creates one, and restores a cached content
 * size. onViewCreated wires the buttons and measures the content size if none is cached, possibly
 * after layout, then runs checkPortalState. That method attaches the controller, navigates to the
 * right path and may add a web fragment. Between onResume and onPause it listens for page
 * broadcasts, forwards resource changes and has an expired-page check scheduled.
 */
package app.pager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.AttrIds;
import app.bridge.CoreAppKt;
import app.bridge.DimenIds;
import app.bridge.ViewIds;
import app.core2.ReceiverRegistry;
import app.core2.StateCache;
import app.markup.PageController;
import app.markup.ViewHost;
import app.portal2.PortalService;
import app.portal2.ServiceHost;
import app.screen.BaseScreenFragment.ViewIdProperty;
import app.screen.PortalWebFragment;
import app.util.ContextExtensionsKt;
import app.util.ResourcesKt;

import com.fenbeza.coreapp.view.TitleView;
import com.fenbeza.coreapp.view.drawables.ArrowCrossDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ui.screen.GameFragment;

public abstract class PortalFragment extends GameFragment implements ViewHost {

    /**
     * Descriptors passed to the view delegates; getRoot uses index 0, getBackButton 2 and getTitle
     * 3, so the order must match the fields below.
     */
    static final KProperty[] viewProperties = {
        Reflection.property1(new PropertyReference1Impl(PortalFragment.class, "root", "getRoot()Landroid/view/ViewGroup;", 0)),
        Reflection.property1(new PropertyReference1Impl(PortalFragment.class, "titlePanel", "getTitlePanel()Landroid/widget/FrameLayout;", 0)),
        Reflection.property1(new PropertyReference1Impl(PortalFragment.class, "backButton", "getBackButton()Landroid/widget/ImageButton;", 0)),
        Reflection.property1(new PropertyReference1Impl(PortalFragment.class, "title", "getTitle()Lcom/fenbeza/coreapp/view/TitleView;", 0)),
        Reflection.property1(new PropertyReference1Impl(PortalFragment.class, "layerCount", "getLayerCount()Landroid/widget/TextView;", 0)),
        Reflection.property1(new PropertyReference1Impl(PortalFragment.class, "pageTime", "getPageTime()Landroid/widget/TextView;", 0))
    };

    /**
     * Holds the helpers that read and write the shared content size in the state cache.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Created in onViewCreated; updateBackArrow and the button setup require it.
     */
    private ArrowCrossDrawable arrowCrossDrawable;

    /**
     * Set in onAttach through setPageController; getPageController throws until then.
     */
    public PageController portalSession;

    /**
     * Registered in onResume and unregistered in onPause, so page broadcasts only reach a resumed
     * fragment.
     */
    private final ReceiverRegistry.Receiver portalChangeListener =
            new ReceiverRegistry.Receiver() {

                private final String[] actions = { "pwb.p.chg", "pwb.p.set" };

                @Override public String[] getActions() { return actions; }

                @Override public void onReceive(String action, Bundle params) {
                    Intrinsics.checkNotNullParameter(action, "action");
                    Intrinsics.checkNotNullParameter(params, "params");
                    // The slide direction is set before the text changes so that this change uses
                    // it.
                    if (params.getBoolean("pwb.e.sf", false)) {
                        getTitle()
                                .setAnimationDirection(TitleView.SlideDirection.TO_LEFT);
                    }
                    // Only pwb.p.chg turns animation on; a pwb.p.set broadcast leaves the animated
                    // flag as it was.
                    if (Intrinsics.areEqual(action, "pwb.p.chg")) getTitle().setAnimated(true);

                    TitleView titleWidget = getTitle();
                    // A broadcast without a title shows empty text.
                    String text = params.getString("pwb.p.t", "");
                    Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                    titleWidget.setText(text);
                    if (portal == null) Intrinsics.throwUninitializedPropertyAccessException("portal");
                    // Records the page just shown as the portal home, which checkPortalState later
                    // compares with the current path.
                    portal.setPortalHome(getPageController().getCurrentPath());
                    updateBackArrow();
                }
            };

    /**
     * Taken from the service locator in onAttach; it keeps the portal home, the URL and the loader
     * that outlive this fragment.
     */
    private PortalService portal;
    private StateCache session;
    private final ViewIdProperty rootView = new ViewIdProperty(ViewIds.root);
    private final ViewIdProperty titlePanel = new ViewIdProperty(ViewIds.title_panel);
    private final ViewIdProperty backButton = new ViewIdProperty(ViewIds.back_button);
    private final ViewIdProperty title = new ViewIdProperty(ViewIds.title);
    private final ViewIdProperty layerCount = new ViewIdProperty(ViewIds.layer_count);
    private final ViewIdProperty pageTime = new ViewIdProperty(ViewIds.page_time);
    /**
     * True when the portal had no loader at attach time and a new one was created; it suppresses
     * the web fragment in checkPortalState.
     */
    private boolean hasNoPortalData;
    /**
     * Reset to false in onResume, so the first back-arrow update after resuming jumps straight to
     * its end state. Every update sets it to true again, so later changes animate.
     */
    private boolean showingBackArrow = true;
    /**
     * Content size passed to navigation; an x of 0 means it has not been measured yet.
     */
    private Point viewSize;

    public PortalFragment(int layoutResId) { super(layoutResId); }

    public abstract Point getContentSize();

    @Override public ViewGroup getRoot() {
        return (ViewGroup) rootView.getValue(this, viewProperties[0]);
    }

    @Override public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        app.game3.GameServices services = CoreAppKt.getServiceLocator(context);
        portal       = services.getPortalSettings();
        session      = services.getLobbyModule();
        if (portal == null) Intrinsics.throwUninitializedPropertyAccessException("portal");
        // The flag must be read before the line below creates a loader when none exists.
        if (portal.getLoader() == null) hasNoPortalData = true;
        PageController loadedSession = portal.getLoader();
        if (loadedSession == null) loadedSession = portal.createLoader();
        setPageController(loadedSession);
        if (session == null) Intrinsics.throwUninitializedPropertyAccessException("session");
        // The size is cached under "c_pf.vps" in the shared state cache, so a size measured by one
        // instance is reused by later ones.
        Point storedViewSize = Companion.getStoredViewSize(Companion, session);
        viewSize = storedViewSize == null ? new Point(0, 0) : storedViewSize;
    }

    @Override public void onPause() {
        super.onPause();
        // Undoes the three registrations made in onResume.
        CoreAppKt.getServiceLocator(requireContext()).getReceiverRegistry().unregister(portalChangeListener);
        getPageController().setMenuListener(null);
        // Cancelled with a new reference object, which relies on function reference equality to
        // match the one scheduled in onResume.
        CoreAppKt.getServiceLocator(requireContext()).getMainThreadDispatcher().cancel(new CheckExpiredPageRef(this));
    }

    @Override public void onResume() {
        super.onResume();
        // Makes the first back-arrow update after resuming skip the animation.
        showingBackArrow = false;
        CoreAppKt.getServiceLocator(requireContext()).getReceiverRegistry().register(portalChangeListener);
        getPageController().setMenuListener(new ExternalChangeRef(this));
        // Asks the dispatcher to run checkExpiredPage with a delay argument of 10000; onPause
        // cancels it.
        CoreAppKt.getServiceLocator(requireContext())
                .getMainThreadDispatcher().schedule(10000L, new ExpiredPageTimeoutRef(this));
    }

    @Override public void onDestroyView() {
        // Paired with attachView in checkPortalState; runs while the root still holds the page views.
        getPageController().detachView();
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        arrowCrossDrawable =
                new ArrowCrossDrawable(
                        ResourcesKt.getDimensionPixelSize(
                                ContextExtensionsKt.wrapResources(resources),
                                DimenIds.back_arrow_size),
                        0, 2, null);
        // The back button goes through the activity's back handling rather than the controller
        // directly.
        getBackButton()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override public final void onClick(View view) {
                                requireActivity().onBackPressed();
                            }
                        });

        View startPageButton = getRoot().findViewById(ViewIds.start_page_button);
        Intrinsics.checkNotNullExpressionValue(startPageButton, "findViewById(...)");
        startPageButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override public final void onClick(View view) {
                                openStartPage();
                            }
                        });

        if (arrowCrossDrawable == null) Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
        arrowCrossDrawable.setBounds(0, 0, getBackButton().getWidth(),
                getBackButton().getHeight());
        ImageView buttonView     = getBackButton();
        if (arrowCrossDrawable == null) Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
        buttonView.setImageDrawable(arrowCrossDrawable);
        if (viewSize == null) Intrinsics.throwUninitializedPropertyAccessException("viewSize");
        // A cached nonzero width means the size is known, so the portal state is checked at once.
        if (viewSize.x != 0) checkPortalState();
        else {
            View container = getRoot();
            // If the root is already laid out, the size is measured now; otherwise a one-shot
            // layout listener measures it.
            if (container.isLaidOut() && !container.isLayoutRequested()) {
                setViewSize(this, getContentSize());
                StateCache stateCache = getSession(this);
                if (stateCache == null) Intrinsics.throwUninitializedPropertyAccessException("session");
                Point measuredSize = getViewSizeOf(this);
                if (measuredSize == null) Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                // Caches the measured size for later instances before navigation uses it.
                Companion.storeViewSize(Companion, stateCache, measuredSize);
                onLayoutReady(this);
                return;
            }
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    // Removed first so this runs only on the first layout change.
                    view.removeOnLayoutChangeListener(this);
                    PortalFragment fragment = PortalFragment.this;
                    setViewSize(fragment, fragment.getContentSize());
                    StateCache stateCache = getSession(PortalFragment.this);
                    if (stateCache == null) Intrinsics.throwUninitializedPropertyAccessException("session");
                    Point measuredSize = getViewSizeOf(PortalFragment.this);
                    if (measuredSize == null) Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                    Companion.storeViewSize(Companion, stateCache, measuredSize);
                    onLayoutReady(PortalFragment.this);
                }
            });
        }
    }

    @Override public void onTabReselected() {
        // Navigates home only when not already there, so reselecting the tab on the home page does
        // nothing.
        String homePath = getPageController().getHomePath();
        if (!Intrinsics.areEqual(getPageController().getCurrentPath(), homePath))
            getPageController().navigate(homePath);
    }

    public void openStartPage() { getPageController().loadStartPage(); }

    /**
     * The arrow is driven by navigation history: an empty history moves it to progress 0,
     * otherwise to progress 1. It animates only when showingBackArrow is true, otherwise it jumps.
     */
    private final void updateBackArrow() {
        getBackButton().setVisibility(View.VISIBLE);
        if (getPageController().isHistoryEmpty()) {
            if (showingBackArrow) {
                if (arrowCrossDrawable == null) Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
                arrowCrossDrawable.animateOut();
            } else {
                if (arrowCrossDrawable == null) Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
                arrowCrossDrawable.setProgress(0.0f);
            }
        } else if (showingBackArrow) {
            if (arrowCrossDrawable == null) Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
            arrowCrossDrawable.animateIn();
        } else {
            if (arrowCrossDrawable == null) Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
            arrowCrossDrawable.setProgress(1.0f);
        }
        showingBackArrow = true;
    }

    /**
     * Reloads the current page only when the fragment is added, the page is expired, the page has
     * no title and the controller is not paused. The reload is posted to the UI thread.
     */
    private final void checkExpiredPage() {
        if (isAdded() && getPageController().getPage().isExpired()
                && getPageController().getPage().getTitle() == null
                && !getPageController().isPaused())
            requireActivity().runOnUiThread(() -> refreshPortalOnUi(this));
    }

    /**
     * isAdded is checked again because the fragment may be detached between posting and running.
     * Navigating to the current path reloads it.
     */
    private static final void refreshPortalOnUi(PortalFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.isAdded())
            fragment.getPageController().navigate(fragment.getPageController().getCurrentPath());
    }

    private final ImageButton getBackButton() {
        return (ImageButton) backButton.getValue(this, viewProperties[2]);
    }

    private final TitleView getTitle() {
        return (TitleView) title.getValue(this, viewProperties[3]);
    }

    /**
     * AVATAR, MONEY and TICKETS changes are rebroadcast as "pf.pec"; other kinds are ignored.
     */
    private final void onExternalChange(PageController.ResourceKind ec) {
        switch (ec) {
            case AVATAR:
            case MONEY:
            case TICKETS:
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                CoreAppKt.getServiceLocator(context)
                        .getReceiverRegistry().send("pf.pec");
                return;
            default:
                return;
        }
    }

    /**
     * Every branch attaches this view before navigating. If the portal home equals the current
     * path, an empty home loads the portal URL, an expired page reloads the home, and otherwise
     * nothing is navigated. If the two differ, the home is used when non-empty, else the current
     * path; e.g. home "" and current "a/b" navigates to "a/b". Then, if the portal had data on
     * attach and the lobby module holds "PORTAL_WV", a web fragment is added.
     */
    private final void checkPortalState() {
        if (portal == null) Intrinsics.throwUninitializedPropertyAccessException("portal");
        Point currentViewSize = null;
        if (Intrinsics.areEqual(portal.getPortalHome(), getPageController().getCurrentPath())) {
            if (portal.getPortalHome().length() == 0) {
                getPageController().attachView(this);
                PageController controller        = getPageController();
                String path      = portal.getPortalUrl();
                Point vs        = viewSize;
                if (vs == null) Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                else currentViewSize = vs;
                controller.navigate(path, currentViewSize);
            } else if (!getPageController().getPage().isExpired()) getPageController().attachView(this);
            else {
                getPageController().attachView(this);
                PageController controller        = getPageController();
                String home        = portal.getPortalHome();
                Point vs        = viewSize;
                if (vs == null) Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                else currentViewSize = vs;
                controller.navigate(home, currentViewSize);
            }
        } else {
            getPageController().attachView(this);
            String path        = null;
            if (portal.getPortalHome().length() > 0) path = portal.getPortalHome();
            if (path == null) path = getPageController().getCurrentPath();

            PageController controller = getPageController();
            Point vs         = viewSize;
            if (vs == null) Intrinsics.throwUninitializedPropertyAccessException("viewSize");
            else currentViewSize = vs;
            controller.navigate(path, currentViewSize);
        }

        if (!hasNoPortalData && CoreAppKt.getServiceLocator(requireContext())
                .getLobbyModule().get("PORTAL_WV") != null) {
            // A root with width is ready now; otherwise the web fragment waits for layout, as the
            // size measurement does.
            if (getRoot().getWidth() > 0) showWebFragment();
            else {
                View container = getRoot();
                if (container.isLaidOut() && !container.isLayoutRequested())
                    showWebView(this);
                else container.addOnLayoutChangeListener(
                        new View.OnLayoutChangeListener() {
                            @Override public void onLayoutChange( View view, int i, int i2, int i3, int i4,
                                    int i5, int i6, int i7, int i8) {
                                view.removeOnLayoutChangeListener(this);
                                showWebView(PortalFragment.this);
                            }
                        });
            }
        }
    }

    /**
     * Tagged "WV" so handleWebCallback and openWebView find the same fragment.
     */
    private final void showWebFragment() {
        PortalWebFragment webFragment = PortalWebFragment.Companion.newInstance("");
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(ViewIds.web_container, webFragment, "WV");
        fragmentTransaction.commit();
    }

    public final PageController getPageController() {
        PageController currentSession = portalSession;
        if (currentSession != null) return currentSession;

        Intrinsics.throwUninitializedPropertyAccessException("portalSession");
        return null;
    }

    /**
     * Expects callbackUrl to start with the app scheme; the remaining path is navigated to and any
     * fragment tagged "WV" is removed.
     */
    public final void handleWebCallback(String callbackUrl) {
        Intrinsics.checkNotNullParameter(callbackUrl, "callbackUrl");
        // Drops the app's scheme ("bg://"); the rest is the portal path.
        String path = callbackUrl.substring(((com.fenbeza.coreapp.BaseSchemeActivity) requireActivity()).getAppScheme().length());
        Intrinsics.checkNotNullExpressionValue(path, "substring(...)");
        getPageController().navigate(path);
        Fragment fragment = getChildFragmentManager().findFragmentByTag("WV");
        if (fragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    public final void openWebView(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(AttrIds.web_enter, AttrIds.web_exit);
        // replace removes whatever fragments occupy the web container, so a new URL takes the
        // place of the old web fragment.
        fragmentTransaction.replace(ViewIds.web_container, PortalWebFragment.Companion.newInstance(url), "WV");
        fragmentTransaction.commit();
    }

    public final void setPageController(PageController portalSession) {
        Intrinsics.checkNotNullParameter(portalSession, "<set-?>");
        this.portalSession = portalSession;
    }

    /**
     * Reads and writes the content size under the "c_pf.vps" key of a StateCache.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final Point getStoredViewSize(Companion $this, StateCache sc) { return $this.readViewSize(sc); }

        public static final void storeViewSize(Companion $this, StateCache sc, Point ps) { $this.writeViewSize(sc, ps); }

        private Point readViewSize(StateCache $this$readViewSize) {
            return (Point) $this$readViewSize.get("c_pf.vps");
        }

        private void writeViewSize( StateCache $this$writeViewSize,  Point ps) {
            $this$writeViewSize.put("c_pf.vps", ps);
        }

        private Companion() {}
    }

    /**
     * Static bridges into private members, used by the function references and listeners in this
     * package.
     */
    public static final void runExpiredPageCheck(PortalFragment $this) { $this.checkExpiredPage(); }

    public static final PortalService getPortal(PortalFragment $this) { return $this.portal; }

    public static final StateCache getSession(PortalFragment $this) { return $this.session; }

    public static final TitleView getTitleView(PortalFragment $this) { return $this.getTitle();}

    public static final Point getViewSizeOf(PortalFragment $this) { return $this.viewSize; }

    public static final void dispatchExternalChange( PortalFragment $this, PageController.ResourceKind ec) { $this.onExternalChange(ec); }

    /**
     * Runs checkPortalState, called once the content size has been stored.
     */
    public static final void onLayoutReady(PortalFragment $this) { $this.checkPortalState(); }

    public static final void showWebView(PortalFragment $this) { $this.showWebFragment(); }

    public static final void setViewSize(PortalFragment $this,  Point ps) { $this.viewSize = ps; }

    public static final void refreshBackArrow(PortalFragment $this) { $this.updateBackArrow(); }
}
