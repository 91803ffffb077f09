/*
 * Drives the authentication screens of one activity: most show/open methods set screenState and
 * queue a transition flow on the navigator, and an observer of screenState mirrors each new screen
 * into backStack. openRules and openTerms only queue a web page and leave the stack alone. Every
 * back press goes to popBackStack, which uses that stack to show the previous login or register
 * screen, restart through resumeAuth after a social sign-in, or finish the activity. The register
 * and choose-name paths may also queue a saved-accounts dialog, offered at most once per instance.
 */
package app.auth2;

import app.auth.flow.AuthScreenBase;
import app.auth.flow.DialogFlow;
import app.auth.flow.FirstScreenFlow;
import app.auth.flow.LoginFlow;
import app.auth.flow.LoginPassFlow;
import app.auth.flow.RegistrationFlow;
import app.auth.flow.SimpleFlow;
import app.auth.flow.WebRequestScreen;
import app.bridge.AttrIds;
import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.core2.AuthSession;
import transition.TransitionRunner;
import com.fenbeza.coreapp.BaseActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import java.util.LinkedList;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AuthFlow {
    public static final AuthFlow.Companion Companion = new AuthFlow.Companion(null);
    private final BaseActivity activity;
    private final TransitionRunner navigator;
    private final FragmentManager fragmentManager;
    private final BannerFragment contentFragment;
    private final MutableLiveData screenState;
    /**
     * Screens shown so far, newest at the head; pushScreen keeps each screen at most once and
     * never stores NONE.
     */
    private final LinkedList backStack;
    private Screen currentScreen;
    /**
     * Set by the first hasSavedAccounts call, so the saved-accounts dialog can be queued at most
     * once per instance.
     */
    private boolean autoLoginChecked;

    public AuthFlow(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.navigator = new TransitionRunner("mopo-auth.navi", null, 2, null);
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getSupportFragmentManager(...)");
        this.fragmentManager = manager;
        // The content fragment id is looked up by name at runtime; if the layout has no such
        // fragment, checkNotNull throws and construction fails, and the cast requires a
        // BannerFragment.
        Fragment fragment = this.fragmentManager.findFragmentById(activity.getResources().getIdentifier("auth_content_fragment", "id", activity.getPackageName()));
        Intrinsics.checkNotNull(fragment);
        this.contentFragment = (BannerFragment) fragment;
        this.backStack = new LinkedList();
        Screen initialScreen = AuthFlow.Screen.NONE;
        // Starts at NONE, which pushScreen ignores, so the stack stays empty until the first real
        // screen is set.
        this.screenState = new MutableLiveData(initialScreen);
        this.currentScreen = initialScreen;
        // The observer is bound to the activity's lifecycle, so LiveData delivers screen changes
        // only while the activity is started; values set while it is stopped reach pushScreen
        // later, and only the latest one.
        this.screenState.observe(activity, new FunctionObserver(new Function1() {
            @Override
            public Object invoke(Object value) {
                Screen screen = (Screen) value;
                Intrinsics.checkNotNull(screen);
                onScreenChanged(AuthFlow.this, screen);
                return Unit.INSTANCE;
            }
        }));
        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
        // Added enabled and with no lifecycle owner, this callback takes every back press, so the
        // default back action never runs and navigation is decided by popBackStack.
        OnBackPressedDispatcherKt.addCallback(dispatcher, null, true, new Function1() {
            @Override
            public Object invoke(Object value) {
                OnBackPressedCallback callback = (OnBackPressedCallback) value;
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                onBackRequested(AuthFlow.this);
                return Unit.INSTANCE;
            }
        });
    }

    public void resumeAuth() {
        // Acts only when no session is active or the active one came from biometric login; any
        // other active session leaves the screens as they are.
        if (!CoreAppKt.getServiceLocator(this.activity).getAuthSession().isActive() || CoreAppKt.getServiceLocator(this.activity).getAuthSession().getSource() == AuthSession.LoginSource.BIOMETRIC_LOGIN) {
            // Without a successful log and with remember off the user gets the register screen,
            // otherwise the login screen. Example: inactive session, getLogSuccess false,
            // isRemember true gives showLogin. The stored credentials must be non-null or
            // checkNotNull throws.
            if (!this.activity.getLogSuccess()) {
                Object state = CoreAppKt.getServiceLocator(this.activity).getAuthSession().getStateLiveData().getValue();
                Intrinsics.checkNotNull(state);
                if (!((AuthSession.Credentials) state).isRemember()) {
                    this.showRegister();
                    return;
                }
            }

            this.showLogin();
        }

    }

    public static final void onBackRequested(AuthFlow flow) {
        flow.popBackStack();
    }

    public static final void onScreenChanged(AuthFlow flow, Screen screen) {
        flow.pushScreen(screen);
    }

    // Only the first call can report saved accounts.
    private final boolean hasSavedAccounts() {
        if (this.autoLoginChecked) {
            return false;
        } else {
            this.autoLoginChecked = true;
            return CoreAppKt.getServiceLocator(this.activity).getAuthSession().getAccountCount() > 0;
        }
    }

    /**
     * Gives the resources of the screen being left, passed to the next flow: FORGOT_PSW reuses the
     * login ids, CHOOSE_NAME and REGISTER_WITH_EMAIL the register ids, and GOOGLE_LOGIN, LOGIN and
     * REGISTER use the mask-3 constructor, so both ids are 0.
     */
    private final ScreenResources getScreenResources(Screen screen) {
        switch (screen) {
            case NONE:
                return new ScreenResources(AttrIds.initialTitle, 0);
            case FORGOT_PSW:
                return new ScreenResources(AttrIds.loginTitle, AttrIds.loginDesc);
            case CHOOSE_NAME:
            case REGISTER_WITH_EMAIL:
                return new ScreenResources(AttrIds.registerTitle, AttrIds.registerDesc);
            default:
                return new ScreenResources(0, 0, 3, (DefaultConstructorMarker) null);
        }
    }

    private final void popBackStack() {
        // Backing out of the name choice ends the session before any navigation.
        if (this.screenState.getValue() == Screen.CHOOSE_NAME) {
            CoreAppKt.getServiceLocator(this.activity).getAuthSession().logout();
        }

        // An empty stack makes the back press do nothing. Otherwise the head is the current
        // screen; it is dropped and the new head decides. Example: stack [CHOOSE_NAME, REGISTER]
        // leads to logout, CHOOSE_NAME is dropped, the head REGISTER calls showRegister, and
        // pushScreen then finds REGISTER at index 0 and removes nothing.
        if (!this.backStack.isEmpty()) {
            this.backStack.removeFirst();
            Screen previous = (Screen) this.backStack.peekFirst();
            if (previous != null) {
                switch (previous) {
                    case REGISTER:
                        this.showRegister();
                        return;
                    case LOGIN:
                        this.showLogin();
                        return;
                    case GOOGLE_LOGIN:
                        // Returning past a social sign-in clears the history so resumeAuth can
                        // choose login or register afresh.
                        this.backStack.clear();
                        this.resumeAuth();
                        return;
                    default:
                        break;
                }
            }

            // Reached when the new head is another screen or the stack is now empty; screenState
            // still holds the dropped screen, and only GOOGLE_LOGIN restarts. Example: stack
            // [LOGIN] becomes empty, the state is LOGIN, so the activity finishes.
            if (this.screenState.getValue() == Screen.GOOGLE_LOGIN) {
                this.backStack.clear();
                this.resumeAuth();
                return;
            }

            this.activity.finish();
        }

    }

    private final void pushScreen(Screen screen) {
        if (screen != Screen.NONE) {
            // A new screen goes on top; a screen already in the stack becomes the head again, so
            // each screen appears at most once.
            if (!this.backStack.contains(screen)) {
                this.backStack.addFirst(screen);
            } else {
                // Drop every screen above the one being returned to.
                int position = this.backStack.indexOf(screen);

                // Example: stack [CHOOSE_NAME, GOOGLE_LOGIN, REGISTER] with REGISTER pushed gives
                // index 2, and two removals at the head leave [REGISTER].
                for (int i = 0; i < position; ++i) {
                    this.backStack.remove(0);
                }
            }

            this.currentScreen = screen;
        }
    }

    /**
     * Web pages go through the navigator without touching screenState, so they never enter the
     * back stack.
     */
    private final void openLink(String title, String query) {
        this.navigator.enqueue(new WebRequestScreen(this, title, query));
    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    public final BannerFragment getContentFragment() {
        return this.contentFragment;
    }

    public final MutableLiveData getScreenState() {
        return this.screenState;
    }

    public final TransitionRunner getNavigator() {
        return this.navigator;
    }

    /**
     * Forwards to the navigator's current transition, cast to AuthScreenBase; with no current
     * transition the fragment is not reported.
     */
    public final void addFragment(Fragment f) {
        Intrinsics.checkNotNullParameter(f, "f");
        AuthScreenBase current = (AuthScreenBase) this.navigator.getCurrent();
        if (current != null) {
            current.onChildAttached(f);
        }

    }

    public final void removeFragment(Fragment f) {
        Intrinsics.checkNotNullParameter(f, "f");
        AuthScreenBase current = (AuthScreenBase) this.navigator.getCurrent();
        if (current != null) {
            current.onChildDetached(f);
        }

    }

    public final void openRules() {
        String title = this.activity.getString(StringIds.rulesTitle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        // PM mode selects a different rules page query.
        this.openLink(title, CoreAppKt.getServiceLocator(this.activity).getAppConfig().isPmMode() ? "rulespm" : "rules");
    }

    public final void openTerms() {
        String title = this.activity.getString(StringIds.termsTitle);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        this.openLink(title, "terms");
    }

    public final void openForgotPassword() {
        // The state is set before the flow is queued; with the activity started, the observer has
        // already pushed FORGOT_PSW when enqueue runs.
        this.screenState.setValue(AuthFlow.Screen.FORGOT_PSW);
        this.navigator.enqueue(new RegistrationFlow(this));
    }

    public final void showLogin() {
        Object current = this.screenState.getValue();
        Intrinsics.checkNotNull(current);
        Screen from = (Screen) current;
        this.screenState.setValue(AuthFlow.Screen.LOGIN);
        // Asking for LOGIN while it is already current queues nothing, so repeated calls don't add
        // duplicate transitions.
        if (from == this.screenState.getValue()) {
            return;
        }

        ScreenResources to;
        // REGISTER is handled here because getScreenResources gives zeros for it. Example: leaving
        // NONE passes (initialTitle, 0) to SimpleFlow.
        switch (from) {
            case REGISTER:
                to = new ScreenResources(AttrIds.registerTitle, AttrIds.registerDesc);
                break;
            default:
                to = this.getScreenResources(from);
                break;
        }

        this.navigator.enqueue(new SimpleFlow(this, to));
    }

    public final void showRegister() {
        Object current = this.screenState.getValue();
        Intrinsics.checkNotNull(current);
        Screen from = (Screen) current;
        this.screenState.setValue(AuthFlow.Screen.REGISTER);
        if (from == this.screenState.getValue()) {
            return;
        }

        ScreenResources to;
        switch (from) {
            // Mirrors showLogin: leaving LOGIN passes the login ids explicitly, and other screens
            // use getScreenResources.
            case LOGIN:
                to = new ScreenResources(AttrIds.loginTitle, AttrIds.loginDesc);
                break;
            default:
                to = this.getScreenResources(from);
                break;
        }

        this.navigator.enqueue(new FirstScreenFlow(this, to));
        // The dialog is queued after the register flow. Only the first hasSavedAccounts call can
        // return true, and a call here uses up that chance even when no accounts exist.
        if (this.hasSavedAccounts()) {
            this.navigator.enqueue(new DialogFlow(this));
        }

    }

    /**
     * A social sign-in (Facebook, VK, Google) was sent. Marking the screen lets back, or a later
     * name choice that is left, return to resumeAuth.
     */
    public final void onAuthRequested() {
        this.screenState.setValue(AuthFlow.Screen.GOOGLE_LOGIN);
        // The service's token is stored: the game server is asked to sign in with it.
        CoreAppKt.getServiceLocator(this.activity).getConnectionManager().cancel();
    }

    public final void registerWithEmail(String username, String password, boolean remember) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.screenState.setValue(AuthFlow.Screen.REGISTER_WITH_EMAIL);
        // The credentials travel as a Kotlin pair of username and password, with the remember flag
        // passed separately.
        this.navigator.enqueue(new LoginPassFlow(this, TuplesKt.to(username, password), remember));
    }

    public final void showChooseName() {
        // Leaving this screen with back logs out in popBackStack.
        this.screenState.setValue(AuthFlow.Screen.CHOOSE_NAME);
        this.navigator.enqueue(new LoginFlow(this));
        // Shares the single saved-accounts check with showRegister, so whichever runs first
        // decides.
        if (this.hasSavedAccounts()) {
            this.navigator.enqueue(new DialogFlow(this));
        }

    }

    /**
     * Back-stack entries; NONE is only the initial state and is never pushed.
     */
    public enum Screen {
        NONE,
        GOOGLE_LOGIN,
        LOGIN,
        FORGOT_PSW,
        REGISTER,
        REGISTER_WITH_EMAIL,
        CHOOSE_NAME;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
