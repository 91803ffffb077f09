/*
 * Manages Google sign-in state for the social login service and relays each provider's login
 * result as Credentials. The AppAuth AuthState is read lazily from the g_oauth_state preference.
 * loginWithProvider draws a Google access token from it, revokeGoogleToken writes it back and
 * clearProviderSession removes the stored copy. startProviderLogin runs an AuthRequester whose
 * callbacks post their results to the state LiveData inherited from SocialLoginService.
 */
package app.events2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.core2.AuthSession;
import app.core2.GuestPreferences;
import app.portal2.SocialLoginService;
import auth2.AuthRequester;
import net.openid.appauth.AuthState;

public final class GoogleLoginController extends SocialLoginService {
    private final Lazy authState;

    public GoogleLoginController() {
        super(true);
        // Built on first use from g_oauth_state; a fresh AuthState is used when the key is absent or
        // AuthState.jsonDeserialize returns null.
        this.authState = LazyKt.lazy(new Function0<AuthState>() {
            @Override
            public AuthState invoke() {
                String it = GoogleLoginController.prefsOf(GoogleLoginController.this).getString("g_oauth_state");
                AuthState authState = it != null ? GoogleLoginController.deserialize(it) : null;
                return authState == null ? new AuthState() : authState;
            }
        });
    }

    /**
     * Gives the lazy initializer access to the preferences.
     */
    // AppAuth declares the checked JSONException; a malformed stored state fails as it is.
    private static AuthState deserialize(String json) {
        try {
            return AuthState.jsonDeserialize(json);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final GuestPreferences prefsOf(GoogleLoginController controller) {
        return controller.getPrefs();
    }

    /**
     * The first call reads the preference; later calls return the same instance, even after
     * clearProviderSession removes the stored copy.
     */
    public final AuthState getAuthState() {
        return (AuthState) authState.getValue();
    }

    @Override
    protected void startProviderLogin(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new requester is built for each login attempt and started at once.
        new AuthRequester(context, new AuthRequester.AuthListener() {
            @Override
            public void onFacebook(String login, String token, int aff) {
                Intrinsics.checkNotNullParameter(login, "login");
                Intrinsics.checkNotNullParameter(token, "token");
                // postValue can be called from any thread and delivers on the main thread. Each
                // provider callback sets both flags true and passes login, token or password, and
                // aff.
                getStateLiveData().postValue(new AuthSession.Credentials(true, true, AuthSession.LoginSource.FACEBOOK, login, token, aff));
            }

            @Override
            public void onLogin(String login, String password, int aff) {
                Intrinsics.checkNotNullParameter(login, "login");
                Intrinsics.checkNotNullParameter(password, "password");
                getStateLiveData().postValue(new AuthSession.Credentials(true, true, AuthSession.LoginSource.LOGIN, login, password, aff));
            }

            @Override
            public void onGoogle(String login, String token, int aff) {
                Intrinsics.checkNotNullParameter(login, "login");
                Intrinsics.checkNotNullParameter(token, "token");
                getStateLiveData().postValue(new AuthSession.Credentials(true, true, AuthSession.LoginSource.GOOGLE, login, token, aff));
            }

            @Override
            public void onFinished(boolean z, boolean z2) {
                // onFinished passes the requester's two flags as given, with source NONE, empty
                // strings and aff -1.
                getStateLiveData().postValue(new AuthSession.Credentials(z, z2, AuthSession.LoginSource.NONE, "", "", -1));
            }

            @Override
            public void onVk(String login, String token, int aff) {
                Intrinsics.checkNotNullParameter(login, "login");
                Intrinsics.checkNotNullParameter(token, "token");
                getStateLiveData().postValue(new AuthSession.Credentials(true, true, AuthSession.LoginSource.VK, login, token, aff));
            }

            @Override
            public void onBiometricLogin(String login, String password, int aff) {
                Intrinsics.checkNotNullParameter(login, "login");
                Intrinsics.checkNotNullParameter(password, "password");
                getStateLiveData().postValue(new AuthSession.Credentials(true, true, AuthSession.LoginSource.BIOMETRIC_LOGIN, login, password, aff));
            }
        }).requestAuth();
    }

    @Override
    protected void loginWithProvider(AuthSession.LoginSource src) {
        Intrinsics.checkNotNullParameter(src, "origin");
        // Only GOOGLE is handled here; every other source goes to the base implementation.
        if (src != AuthSession.LoginSource.GOOGLE) {
            super.loginWithProvider(src);
            return;
        }
        // Prefers the AuthState access token, then the k.cr_gt preference; with neither, it
        // returns without calling socialAuth.
        String it = getAuthState().getAccessToken();
        if (it == null) {
            String it2 = getPrefs().getString("k.cr_gt");
            if (it2 == null) {
                return;
            } else {
                socialAuth(AuthSession.LoginSource.GOOGLE, it2, "");
            }
        } else {
            socialAuth(AuthSession.LoginSource.GOOGLE, it, "");
        }
    }

    @Override
    protected void clearProviderSession() {
        super.clearProviderSession();
        // Checked after the base class clears its session; the stored state is removed only when
        // the source is GOOGLE.
        if (getSource() == AuthSession.LoginSource.GOOGLE) {
            getPrefs().remove("g_oauth_state");
        }
    }

    @Override
    protected void revokeGoogleToken() {
        // Persists the current AuthState as JSON under g_oauth_state, the key the lazy initializer
        // reads on the next start.
        getPrefs().putOrRemoveString("g_oauth_state", getAuthState().jsonSerializeString());
    }
}
