/*
 * Tracks every created LocalizedActivity as a host object, keeps the launch stage across process
 * starts, and holds sign-in flags and portal settings shared by the app. Lifecycle callbacks
 * registered in the constructor keep the activity list in creation order, so currentActivity() is
 * always the newest host still alive. onCreate reads the stored stage from the preferences, moves
 * it forward and writes it back before it hands the app to AppSetup. The nested IntentLauncher
 * builds the package-scoped intents that open the auth, fingerprint, update and restart screens or
 * relaunch the app, and passes flags and credentials between screens as extras.
 */
package com.fenbeza.coreapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account.UpdateInfo;
import app.core2.GuestPreferences;
import app.core2.LocalizedActivity;
import app.core2.ServiceLocatorHolder;
import app.bridge.AppSetup;
import app.bridge.CoreAppKt;
import app.cards.CardRenderer;
import options.PortalInfo;
import app.portal2.ServiceHost;
import app.ui.state.ScreenHelper;

public abstract class CoreApplication<T extends ServiceHost> extends Application
        implements ServiceLocatorHolder<T>, CardRenderer.Factory {
    /**
     * Shared stateless launcher, so static callers and other activities can build navigation
     * intents without an application instance.
     */
    public static final IntentLauncher launcher = new IntentLauncher(null);

    private final String label = "";
    /**
     * Hosts in creation order: onActivityCreated appends and onActivityDestroyed removes, so the
     * last element is the current activity.
     */
    private final List activities = new ArrayList<>();
    /**
     * Starts as the empty PortalInfo and stays so until setSettings replaces it.
     */
    private PortalInfo settings = PortalInfo.Companion.getEmpty();
    private AuthMode authMode;
    private boolean pendingRestart;
    private boolean biometricAutoFill;
    private boolean credentialsApplied;
    /**
     * Starts as UNKNOWN, whose ordinal is 0, so the first advanceStage call in a process always
     * stores the stage it is given.
     */
    private LaunchStage stage;
    /**
     * Computed once, on first access, by EspressoPresenceCheck.
     */
    private final Lazy espressoAvailable;
    private final SparseArray sparseCache;

    public CoreApplication() {
        authMode = AuthMode.Default;
        stage = LaunchStage.UNKNOWN;
        espressoAvailable = LazyKt.lazy(EspressoPresenceCheck.INSTANCE);
        sparseCache = new SparseArray();

        System.setProperty("wlog.logLevel", "info");
        // Registered in the constructor, so the list already tracks the first activity created
        // after the application object exists.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
                if (activity instanceof LocalizedActivity) {
                    // The wrapper comes from the subclass; the check below requires that it
                    // reports this same activity, or creation fails with the tracked activity's
                    // class name.
                    activities.add(wrapActivity((LocalizedActivity) activity));
                    if (!(currentActivity().getActivity() == activity))
                        throw new IllegalStateException(currentActivity().getActivity().getClass().getSimpleName().toString());
                }
            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NotNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
                if (activity instanceof LocalizedActivity) {
                    // Linear search for the host wrapping this activity; only the first match is
                    // removed and disposed.
                    Iterator it = activities.iterator();
                    while (it.hasNext()) {
                        ServiceHost host = (ServiceHost) it.next();
                        if (host.getActivity() == activity) {
                            // The host is removed before dispose, so currentActivity() never
                            // returns a disposed host.
                            if (!(activities.remove(host)))
                                throw new IllegalArgumentException("Failed requirement.");
                            host.dispose();
                            // Lets a waiting CoreRestartActivity relaunch the app
                            if (activity instanceof BaseSchemeActivity) {
                                Intent intent = new Intent("ca.a_mad")
                                        .setPackage(getPackageName());
                                sendBroadcast(intent);
                            }
                            return;
                        }
                    }
                    // Reached only when a destroyed LocalizedActivity had no tracked host.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        });
    }

    /**
     * Only moves forward by ordinal, and the stored value changes only when the stage moves
     * forward: with the stage at FIRST, a call with UNKNOWN or FIRST does nothing.
     */
    private void advanceStage(LaunchStage newStage) {
        if (newStage.ordinal() > stage.ordinal()) {
            stage = newStage;
            SharedPreferences.Editor edit = GuestPreferences.Companion.getPreferences(this).edit();
            edit.putInt("k_ca.ls", stage.ordinal());
            edit.apply();
        }
    }

    protected abstract ServiceHost wrapActivity(LocalizedActivity activity);

    @NotNull
    public final PortalInfo getSettings() {
        return settings;
    }

    @NotNull
    public final LaunchStage getStage() {
        return stage;
    }

    @Override
    public T currentActivity() {
        activities.isEmpty();
        // Kotlin's last throws NoSuchElementException when no LocalizedActivity is alive.
        return (T) CollectionsKt.last(activities);
    }

    @NotNull
    public final AuthMode getAuthMode() {
        return authMode;
    }

    public final boolean isPendingRestart() {
        return pendingRestart;
    }

    public final void setSettings(@NotNull PortalInfo portalInfo) {
        settings = portalInfo;
    }

    public final void setPendingRestart(boolean z) {
        pendingRestart = z;
    }

    /**
     * Set when the sign-in form was filled from biometric credentials.
     */
    public final boolean isBiometricAutoFill() {
        return biometricAutoFill;
    }

    public final void setBiometricAutoFill(boolean z) {
        biometricAutoFill = z;
    }

    /**
     * Set when the credentials of this sign-in were saved for the fingerprint fill.
     */
    public final boolean isCredentialsApplied() {
        return credentialsApplied;
    }

    public final void setCredentialsApplied(boolean z) {
        credentialsApplied = z;
    }

    public final void setAuthMode(@NotNull AuthMode authMode) {
        this.authMode = authMode;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LaunchStage launchStage;
        // Stored 0 (nothing saved yet) gives FIRST; stored 1 (FIRST) gives SECONDARY; stored 2
        // stays SECONDARY, so from the second launch on the stage is SECONDARY.
        int prefs = GuestPreferences.Companion.getPreferences(this).getInt("k_ca.ls", 0);
        if (prefs == 0) {
            launchStage = LaunchStage.FIRST;
        } else if (prefs == LaunchStage.FIRST.ordinal()) {
            launchStage = LaunchStage.SECONDARY;
        } else {
            // A stored value above the last ordinal makes this index throw
            // ArrayIndexOutOfBoundsException.
            launchStage = LaunchStage.values()[prefs];
        }

        advanceStage(launchStage);
        // Runs after the stage is saved, so the stage is already set for later getStage calls.
        AppSetup.setApp(this);
    }

    public abstract void configure(Function1 callback);

    public static final class IntentLauncher {
        private IntentLauncher() {
        }

        /**
         * Missing extras become empty strings, so the pair never holds null.
         */
        public final Pair<String, String> readCredentials(Activity activity) {
            String login = activity.getIntent().getStringExtra("useL");
            if (login == null) {
                login = "";
            }

            String password = activity.getIntent().getStringExtra("useP");
            if (password == null) {
                password = "";
            }
            return TuplesKt.to(login, password);
        }

        public final boolean shouldShowLogin(Activity activity) {
            return activity.getIntent().getBooleanExtra("showL", false);
        }

        public final boolean shouldSkipUpdate(Activity activity) {
            return activity.getIntent().getBooleanExtra("skipU", false);
        }

        /**
         * Bit 4 of mask means the caller left showLogin out, and it is replaced by false; the
         * other bits and marker are ignored.
         */
        public static void startAuthDefaults(IntentLauncher launcher, Context context, boolean skipUpdate, boolean showLogin, int mask, Object marker) {
            if ((mask & 4) != 0) {
                showLogin = false;
            }

            launcher.startAuth(context, skipUpdate, showLogin);
        }

        public final void startFingerprintCheck(Context context, boolean skipUpdate) {
            Intent intent = new Intent("app.action.CHECK_FINGERPRINT");
            intent.setPackage(context.getPackageName());

            // NEW_TASK lets a non-activity Context such as the application start the screen;
            // CLEAR_TOP drops activities above an existing instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("skipU", skipUpdate);
            context.startActivity(intent);
        }

        /**
         * Kotlin callers leave showLogin out; it defaults to false.
         */
        public final void startAuth(Context context, boolean skipUpdate) {
            // Mask 4 sets only the showLogin bit.
            startAuthDefaults(this, context, skipUpdate, false, 4, null);
        }

        public final void startAuth(Context context, boolean skipUpdate, boolean showLogin) {
            Intent intent = new Intent("app.action.ACTION_AUTH");
            intent.setPackage(context.getPackageName());

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("skipU", skipUpdate);
            intent.putExtra("showL", showLogin);
            context.startActivity(intent);
        }

        /**
         * Bit 4 blanks the login and bit 8 blanks the password; mask 12 (4 plus 8) blanks both, so
         * null arguments become "" before relaunchWithSession reads their length.
         */
        public static void relaunchWithSessionDefaults(IntentLauncher launcher, Context context, boolean skipUpdate, String sessionLogin, String sessionPass, int mask, Object marker) {
            if ((mask & 4) != 0) {
                sessionLogin = "";
            }

            if ((mask & 8) != 0) {
                sessionPass = "";
            }

            launcher.relaunchWithSession(context, skipUpdate, sessionLogin, sessionPass);
        }

        public final void startUpdate(Context context, UpdateInfo updateInfo) {
            Intent intent = new Intent("app.action.ACTION_UPDATE");
            intent.setPackage(context.getPackageName());

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // UpdateGateActivity reads this bundle back under the same key and fails in onCreate
            // if it is missing.
            intent.putExtra("u.i", updateInfo.toBundle());
            context.startActivity(intent);
        }

        /**
         * Broadcasts "ca.a_ar" with no package set, then opens the restart screen, then finishes
         * the activity the service locator reports for this context.
         */
        public final void restart(Context context) {
            Intent intent = new Intent("ca.a_ar");
            context.sendBroadcast(intent);
            Intent restart = new Intent("app.action.RESTART");
            restart.setPackage(context.getPackageName());

            restart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            context.startActivity(restart);
            CoreAppKt.getServiceLocator(context).getActivity().finish();
        }

        /**
         * Kotlin callers leave the credentials out; the relaunch then carries none.
         */
        public final void relaunchWithSession(Context context, boolean skipUpdate) {
            relaunchWithSessionDefaults(this, context, skipUpdate, null, null, 12, null);
        }

        public final void relaunchWithSession(Context context, boolean skipUpdate, String sessionLogin, String sessionPass) {
            // getLaunchIntentForPackage can return null, in which case requireNonNull throws
            // NullPointerException before anything starts.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Objects.requireNonNull(intent);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            intent.putExtra("skipU", skipUpdate);
            // Both credentials are added only when the password is non-empty; the login is not
            // checked, and sessionPass must not be null.
            if (sessionPass.length() > 0) {
                intent.putExtra("useL", sessionLogin);
                intent.putExtra("useP", sessionPass);
            }

            context.startActivity(intent);
        }

        public IntentLauncher(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Order matters: ordinals are stored in preferences and compared by advanceStage, so
     * reordering or inserting values changes how stored stages are read.
     */
    public enum LaunchStage {
        UNKNOWN,
        FIRST,
        SECONDARY
    }

    public enum AuthMode {
        Default,
        GoogleAuth
    }

    /**
     * Reports whether the Espresso test class can be found; the lazy field runs this at most once.
     */
    static final class EspressoPresenceCheck extends Lambda implements Function0 {
        public static final EspressoPresenceCheck INSTANCE = new EspressoPresenceCheck();

        EspressoPresenceCheck() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            return ScreenHelper.INSTANCE.isClassPresent("android.support.test.espresso.Espresso");
        }
    }
}
