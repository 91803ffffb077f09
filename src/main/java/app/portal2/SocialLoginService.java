/*
 * AuthSession subclass that turns a stored Facebook or VK token into a social login and clears the
 * provider session on logout. loginWithProvider passes the token with an empty second argument to
 * socialAuth; every other source does nothing. clearProviderSession logs out of Facebook or VK, or
 * removes the saved Google value from prefs. Any other source throws IllegalStateException.
 */
package app.portal2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.login.LoginManager;

import app.core2.AuthSession;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKPreferencesKeyValueStorage;
import com.vk.api.sdk.auth.VKAccessToken;

public abstract class SocialLoginService extends AuthSession {

    @Override
    protected void loginWithProvider(AuthSession.LoginSource origin) {
        String accessToken;
        Intrinsics.checkNotNullParameter(origin, "origin");
        Unit handled = null;
        switch (origin) {
            case FACEBOOK:
                AccessToken.Companion companion = AccessToken.Companion;
                AccessToken currentToken = companion.getCurrentAccessToken();
                if (currentToken != null) {
                    socialAuth(AuthSession.LoginSource.FACEBOOK, currentToken.getToken(), "");
                    handled = Unit.INSTANCE;
                }
                // handled stays null only when there is no current token, which sends control to
                // the refresh below.
                if (handled != null) {
                    return;
                }
                // No current token: refresh it and log in once it arrives
                companion.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                    @Override
                    public void OnTokenRefreshFailed(FacebookException error) {
                    }

                    @Override
                    public void OnTokenRefreshed(AccessToken token) {
                        if (token != null) {
                            SocialLoginService.this.socialAuth(AuthSession.LoginSource.FACEBOOK, token.getToken(), "");
                        }
                    }
                });
                return;
            case VK:
                // Restores the VK token from the SDK's preferences store. A missing token or a
                // null access string ends the login without a call.
                VKAccessToken savedToken = VKAccessToken.Companion.restore(new VKPreferencesKeyValueStorage(getContext(), "com.vkontakte.android_pref_name"));
                if (savedToken == null || (accessToken = savedToken.getAccessToken()) == null) {
                    return;
                }
                socialAuth(AuthSession.LoginSource.VK, accessToken, "");
                return;
            default:
                return;
        }
    }

    @Override
    protected void clearProviderSession() {
        switch (getSource()) {
            case FACEBOOK:
                LoginManager.Companion.getInstance().logOut();
                return;
            case VK:
                VK.logout();
                return;
            case GOOGLE:
                // Google has no SDK logout here; removing the "k.cr_gt" preference is the only
                // cleanup.
                getPrefs().remove("k.cr_gt");
                return;
            default:
                // Any other source, for example LOGIN, has no provider session to clear and
                // throws.
                throw new IllegalStateException();
        }
    }

    public SocialLoginService(boolean rememberSavedSession) {
        super(rememberSavedSession);
    }
}
