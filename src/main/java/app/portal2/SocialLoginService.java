package app.portal2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import X0.v_2;

import app.core2.AuthSession;

import com.facebook.AccessToken;

public abstract class SocialLoginService extends AuthSession {

    @Override
    protected void loginWithProvider(AuthSession.LoginSource origin) {
        String accessToken;
        Intrinsics.f(origin, "origin");
        Unit handled = null;
        // Sources other than FACEBOOK and VK start no login here.
        switch (origin) {
            case FACEBOOK:
                AccessToken.c_2 companion = AccessToken.p;
                AccessToken currentToken = companion.e();
                if (currentToken != null) {
                    // Mask 4 (binary 100) leaves the third argument at its default value.
                    AuthSession.loginWithToken$default(this, AuthSession.LoginSource.FACEBOOK, currentToken.E(), null, 4, null);
                    handled = Unit.a;
                }
                if (handled != null) {
                    return;
                }
                // No current token: refresh it and log in once it arrives
                companion.i(new AccessToken.a_2() {
                    @Override
                    public void a(x0.n_2 error) {
                    }

                    @Override
                    public void b(AccessToken token) {
                        if (token != null) {
                            AuthSession.loginWithToken$default(SocialLoginService.this, AuthSession.LoginSource.FACEBOOK, token.E(), null, 4, null);
                        }
                    }
                });
                return;
            case VK:
                r4.a_2 savedToken = r4.a_2.j.c(new q4.x_2(getContext(), null, 2, null));
                // With no saved token, or a token without a string, this returns without logging
                // in.
                if (savedToken == null || (accessToken = savedToken.b()) == null) {
                    return;
                }
                AuthSession.loginWithToken$default(this, AuthSession.LoginSource.VK, accessToken, null, 4, null);
                return;
            default:
                return;
        }
    }

    @Override
    protected void clearProviderSession() {
        switch (getSource()) {
            case FACEBOOK:
                v_2.j.c().l();
                return;
            case VK:
                q4.i_2.u();
                return;
            case GOOGLE:
                // For GOOGLE, only this stored key is removed.
                getPrefs().remove("k.cr_gt");
                return;
            default:
                // Only FACEBOOK, VK and GOOGLE sessions can be cleared; any other source throws.
                throw new IllegalStateException();
        }
    }

    public SocialLoginService(boolean rememberSavedSession) {
        super(rememberSavedSession);
    }
}
