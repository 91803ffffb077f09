/*
 * Keeps one sign-in session (password, social provider or biometric login), mirrors its source and
 * credentials into preference storage and restores them when a context becomes available. Each
 * login method sets the credential fields and the current source and then calls
 * persistCredentials, which writes the source's ordinal plus the matching credential strings.
 * onContextReady must run before getContext is used; it replays the saved source through
 * restoreSession, which calls back into the login methods or into the subclass's provider hooks.
 * The nested Helper reads the same preference keys statically, without a session instance.
 */
package app.core2;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

public abstract class AuthSession extends BaseSession {
    /**
     * Stays 0 for a non-persistent session until onContextReady sets it to -1; a persistent
     * session's observer writes the current time on each state change, which isTimestampSet relies
     * on.
     */
    private long lastTimestamp;
    /**
     * Set only by loginWithPassword and read through getLoginCredentials, which also demands that
     * the source is LOGIN.
     */
    private Pair loginCredentials;
    private Pair biometricCredentials;
    /**
     * Holds the token of whichever social source socialAuth was given, but persistCredentials
     * writes it to storage only when the source is GOOGLE.
     */
    private String googleToken;
    private LoginSource source;
    private String pendingEmail;
    /**
     * NONE stops persistCredentials from storing password or biometric secrets; every constructor
     * path starts with ALL.
     */
    private SaveMode saveMode;
    protected Context context;

    public static final Helper Companion = new Helper(null);
    private final BaseSession.ServiceDelegate prefsDelegate;
    /**
     * Starts with an empty Credentials value (no login, NONE source, expiry -1) so observers never
     * see a null state.
     */
    private final MutableLiveData stateLiveData;
    private final boolean persistent;

    public AuthSession(boolean persistent) {
        this.persistent = persistent;
        this.source = LoginSource.NONE;
        this.pendingEmail = "";
        MutableLiveData liveData = new MutableLiveData();
        liveData.setValue(new Credentials(false, false, LoginSource.NONE, "", "", -1));
        this.stateLiveData = liveData;
        // LiveData hands its current value to a forever observer as soon as it is added, so a
        // persistent session stamps lastTimestamp during construction as well as on every later
        // change.
        if (persistent) {
            liveData.observeForever(new FunctionObserver(ac -> {
                lastTimestamp = System.currentTimeMillis();
                return Unit.INSTANCE;
            }));
        }
        this.saveMode = SaveMode.ALL;
        this.prefsDelegate = new BaseSession.ServiceDelegate("sl.p_st");
    }

    /**
     * Writes the stored source type first and then the credentials for that source; with
     * SaveMode.NONE and a LOGIN or BIOMETRIC_LOGIN source it stores NONE as the type and writes no
     * strings, so restoreSession has nothing to replay.
     */
    private final void persistCredentials() {
        if (this.saveMode == SaveMode.NONE) {
            LoginSource src = this.source;
            if (src == LoginSource.LOGIN || src == LoginSource.BIOMETRIC_LOGIN) {
                getPrefs().putInt("k.cr_t", LoginSource.NONE.ordinal());
                return;
            }
        }
        // The type is stored as an enum ordinal (LOGIN = 1, BIOMETRIC_LOGIN = 5), so reordering
        // LoginSource would change the meaning of already saved values.
        getPrefs().putInt("k.cr_t", this.source.ordinal());
        switch (this.source) {
            case LOGIN -> {
                getPrefs().putOrRemoveString("k.cr_l", (String) getLoginCredentials().getFirst());
                getPrefs().putOrRemoveString("k.cr_p", (String) getLoginCredentials().getSecond());
            }
            case GOOGLE -> {
                // The token is stored before revokeGoogleToken runs, so the saved copy is in place
                // whatever the subclass does.
                getPrefs().putOrRemoveString("k.cr_gt", this.googleToken);
                revokeGoogleToken();
            }
            case BIOMETRIC_LOGIN -> {
                getPrefs().putOrRemoveString("k.cr_bl", (String) getBiometricCredentials().getFirst());
                getPrefs().putOrRemoveString("k.cr_bp", (String) getBiometricCredentials().getSecond());
            }
            default -> {
            }
        }
    }

    protected abstract void loginWithProvider(LoginSource src);

    protected abstract void revokeGoogleToken();

    /**
     * Reads the stored source and replays the matching login; an absent or unknown type maps to
     * NONE and does nothing.
     */
    private final void restoreSession() {
        LoginSource sourceOrd = LoginSource.Companion2.fromOrdinal(getPrefs().getInt("k.cr_t", LoginSource.NONE.ordinal()));
        switch (sourceOrd) {
            case LOGIN -> {
                // Replayed with SaveMode.ALL, so the restore rewrites the same keys through
                // persistCredentials.
                loginWithPassword(getPrefs().requireString("k.cr_l"), getPrefs().requireString("k.cr_p"), SaveMode.ALL);
            }
            case FACEBOOK, VK, GOOGLE -> {
                // For social sources only the source is passed on; the subclass decides how to
                // sign in again.
                loginWithProvider(sourceOrd);
            }
            case BIOMETRIC_LOGIN -> {
                loginBiometric(getPrefs().requireString("k.cr_bl"), getPrefs().requireString("k.cr_bp"));
            }
            default -> {
            }
        }
    }

    protected abstract void startProviderLogin(Context ctx);

    protected abstract void clearProviderSession();

    /**
     * Runs the restore only while no session is active, then starts a provider login only for a
     * persistent session still without a source and with a non-Application context (an activity,
     * for example); every other case sets lastTimestamp to -1.
     */
    @Override
    public void onContextReady(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "context");
        // The context is set first because restoreSession and the subclass hooks may call
        // getContext, which throws while the field is unset.
        setContext(appContext);
        if (this.source == LoginSource.NONE) {
            restoreSession();
        }
        if (this.persistent && this.source == LoginSource.NONE && !(appContext instanceof Application)) {
            startProviderLogin(appContext);
        } else {
            lastTimestamp = -1;
        }
    }

    /**
     * Fields are set before persistCredentials because it reads them back through
     * getLoginCredentials, which fails unless the source is already LOGIN and the pair is
     * non-null.
     */
    public final void loginWithPassword(String username, String password, SaveMode mode) {
        Intrinsics.checkNotNullParameter(username, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(mode, "saveMode");
        this.saveMode = mode;
        this.loginCredentials = TuplesKt.to(username, password);
        this.source = LoginSource.LOGIN;
        persistCredentials();
    }

    /**
     * Always forces SaveMode.ALL, so a biometric login is always written to storage.
     */
    public final void loginBiometric(String username, String password) {
        Intrinsics.checkNotNullParameter(username, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        SaveMode m = SaveMode.ALL;
        this.saveMode = m;
        this.biometricCredentials = TuplesKt.to(username, password);
        this.source = LoginSource.BIOMETRIC_LOGIN;
        persistCredentials();
    }

    /**
     * Accepts only FACEBOOK, VK or GOOGLE with a non-empty token; any other source or an empty
     * token throws IllegalArgumentException before any state changes.
     */
    public final void socialAuth(LoginSource src, String token, String email) {
        Intrinsics.checkNotNullParameter(src, "source");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(email, "email");
        if (src != LoginSource.FACEBOOK && src != LoginSource.VK && src != LoginSource.GOOGLE) {
            throw new IllegalArgumentException(src.toString());
        }
        if (token.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this.source = src;
        this.googleToken = token;
        this.pendingEmail = email;
        persistCredentials();
    }

    // Bit 4 of the mask means the email argument takes its default "".
    public static void socialAuth$default(AuthSession session, LoginSource src, String token, String email, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which is rejected.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: socialAuth");
        }
        session.socialAuth(src, token, (mask & 4) != 0 ? "" : email);
    }

    /**
     * Drops the current source's credentials from memory and storage, always removes the push
     * token and then stores NONE as the type; stored biometric strings survive unless
     * clearBiometric is true, so a later biometric sign-in can still read them.
     */
    public final void clearCredentials(boolean clearBiometric) {
        switch (this.source) {
            case LOGIN -> {
                getPrefs().remove("k.cr_l");
                getPrefs().remove("k.cr_p");
                this.loginCredentials = null;
            }
            case FACEBOOK, VK, GOOGLE -> {
                clearProviderSession();
                this.googleToken = null;
            }
            case BIOMETRIC_LOGIN -> {
                if (clearBiometric) {
                    getPrefs().remove("k.cr_bl");
                    getPrefs().remove("k.cr_bp");
                }
                this.biometricCredentials = null;
            }
            default -> {
            }
        }
        getPrefs().remove("ms.at");
        this.source = LoginSource.NONE;
        // With the source now NONE, persistCredentials takes its default branch and writes only
        // the NONE ordinal (0).
        persistCredentials();
    }

    // Bit 1 of the mask means clearBiometric takes its default false.
    public static void clearCredentials$default(AuthSession session, boolean clearBiometric, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clearCredentials");
        }
        session.clearCredentials((mask & 1) != 0 ? false : clearBiometric);
    }

    public final void setPushToken(String token) {
        Intrinsics.checkNotNullParameter(token, "pushToken");
        getPrefs().putOrRemoveString("ms.at", token);
    }

    /**
     * Throws NullPointerException if either stored biometric string is missing; check
     * hasBiometricCredentials first.
     */
    public final Pair loadBiometricCredentials() {
        String string = getPrefs().getString("k.cr_bl");
        Intrinsics.checkNotNull(string);
        String secret = getPrefs().getString("k.cr_bp");
        Intrinsics.checkNotNull(secret);
        return TuplesKt.to(string, secret);
    }

    /**
     * Keeps the credentials for the fingerprint fill of the sign-in form (what
     * loadBiometricCredentials reads back).
     */
    public final void saveCredentials(String login, String secret) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(secret, "secret");
        getPrefs().putOrRemoveString("k.cr_bl", login);
        getPrefs().putOrRemoveString("k.cr_bp", secret);
    }

    /**
     * Accounts kept on this device: the saved password login and the saved fingerprint login,
     * each counted once.
     */
    public final int getAccountCount() {
        int count = 0;
        if (getPrefs().getString("k.cr_l") != null) {
            count++;
        }
        if (getPrefs().getString("k.cr_bl") != null) {
            count++;
        }
        return count;
    }

    /**
     * Checks only the stored secret, requiring it to be non-empty; the stored login is not
     * examined.
     */
    public final boolean hasBiometricCredentials() {
        String string = getPrefs().getString("k.cr_bp");
        return string != null && string.length() > 0;
    }

    /**
     * Throws UninitializedPropertyAccessException until onContextReady or setContext has supplied
     * a context.
     */
    protected final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        return null;
    }

    /**
     * Fails with IllegalStateException both when the source is not LOGIN and when no pair was
     * stored.
     */
    public final Pair getLoginCredentials() {
        if (this.source != LoginSource.LOGIN) {
            throw new IllegalStateException("Check failed.");
        }
        Pair c = this.loginCredentials;
        if (c != null) {
            return c;
        }
        throw new IllegalStateException();
    }

    public final Pair getBiometricCredentials() {
        if (this.source != LoginSource.BIOMETRIC_LOGIN) {
            throw new IllegalStateException("Check failed.");
        }
        Pair c = this.biometricCredentials;
        if (c != null) {
            return c;
        }
        throw new IllegalStateException();
    }

    public final MutableLiveData getStateLiveData() {
        return this.stateLiveData;
    }

    public final String getPendingEmail() {
        return this.pendingEmail;
    }

    public final boolean isActive() {
        return this.source != LoginSource.NONE;
    }

    public final SaveMode getSaveMode() {
        return this.saveMode;
    }

    protected final GuestPreferences getPrefs() {
        return (GuestPreferences) this.prefsDelegate.getValue(this, delegates[0]);
    }

    /**
     * Throws NullPointerException once clearCredentials has cleared the token or before any
     * socialAuth call.
     */
    public final String getGoogleToken() {
        String s = this.googleToken;
        Intrinsics.checkNotNull(s);
        return s;
    }

    public final LoginSource getSource() {
        return this.source;
    }

    /**
     * True for a persistent session from construction on, and for a non-persistent one only after
     * onContextReady has set -1.
     */
    public final boolean isTimestampSet() {
        return this.lastTimestamp != 0;
    }

    /**
     * Unlike clearCredentials, this keeps the stored credential strings and the in-memory pairs
     * and only stores NONE as the type, so restoreSession will not replay them.
     */
    public final void logout() {
        this.source = LoginSource.NONE;
        persistCredentials();
    }

    protected final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * Index 0 is the property reference that getPrefs passes to the preference delegate.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(AuthSession.class, "settings", "getSettings()Lcom/fenbeza/coreservices/PersistentSettings;", 0))};

    public static final class Helper {
        public Helper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Falls back to 0, the NONE ordinal, when nothing is stored, without needing a session
         * instance.
         */
        public final LoginSource getSavedSource(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return LoginSource.Companion2.fromOrdinal(GuestPreferences.Companion.getPreferences(context).getInt("k.cr_t", 0));
        }

        public final String getLastLogin(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Each getter asks for "" as the default and still maps a null result to "", so
            // callers always get a non-null string.
            String s = GuestPreferences.Companion.getPreferences(context).getString("a.l_l", "");
            if (s == null) {
                return "";
            }
            return s;
        }

        public final String getSavedPassword(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String s = GuestPreferences.Companion.getPreferences(context).getString("k.cr_p", "");
            if (s == null) {
                return "";
            }
            return s;
        }

        public final String getBiometricSecret(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String s = GuestPreferences.Companion.getPreferences(context).getString("k.cr_bp", "");
            if (s == null) {
                return "";
            }
            return s;
        }

        public final String getPushToken(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            String s = GuestPreferences.Companion.getPreferences(context).getString("ms.at", "");
            if (s == null) {
                return "";
            }
            return s;
        }

        /**
         * Writes through the service locator's guest preferences, while getLastLogin reads the
         * same key through GuestPreferences.Companion.
         */
        public final void setLastLogin(Context context, String username) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(username, "login");
            app.bridge.CoreAppKt.getServiceLocator(context).getGuestPreferences().putOrRemoveString("a.l_l", username);
        }

        private Helper() {
        }
    }

    public enum SaveMode {
        NONE,
        ALL;
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * Ordinals are the stored format of the "k.cr_t" key, so constants must only be appended.
     */
    public enum LoginSource {
        NONE,
        LOGIN,
        FACEBOOK,
        VK,
        GOOGLE,
        BIOMETRIC_LOGIN;
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion2 = new Companion(null);

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            /**
             * Out-of-range ordinals map to NONE: 4 gives GOOGLE, while 7 or -1 give NONE.
             */
            public final LoginSource fromOrdinal(int ord) {
                if (ord >= 0 && ord < getEntries().size()) {
                    return (LoginSource) getEntries().get(ord);
                }
                return NONE;
            }

            private Companion() {
            }
        }

        public static EnumEntries getEntries() {
            return entries;
        }
    }

    /**
     * Immutable state value published through stateLiveData.
     */
    public static final class Credentials {
        private final boolean remember;
        private final boolean autoLogin;
        private final LoginSource source;
        private final String login;
        private final String secret;
        private final int expiry;

        public Credentials(boolean remember, boolean autoLogin, LoginSource source, String login, String secret, int expiry) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(login, "login");
            Intrinsics.checkNotNullParameter(secret, "secret");
            this.remember = remember;
            this.autoLogin = autoLogin;
            this.source = source;
            this.login = login;
            this.secret = secret;
            this.expiry = expiry;
        }

        public final int getExpiry() {
            return this.expiry;
        }

        public final boolean isRemember() {
            return this.remember;
        }

        public final String getSecret() {
            return this.secret;
        }

        public final LoginSource getSource() {
            return this.source;
        }

        public final String getLogin() {
            return this.login;
        }

        @Override
        public String toString() {
            // Uses Object's default text (class name and hash), so the login and secret never
            // appear in logs.
            return super.toString();
        }
    }
}
