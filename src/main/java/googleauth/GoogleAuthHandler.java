package googleauth;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.fenbeza.coreapp.BaseActivity;
import com.fenbeza.coreapp.auth.views.LoadingButton;

import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.core2.AuthSession;
import app.events2.GoogleLoginController;
import app.login2.LoginButtonHandler;
import app.util.ViewInflater;

import java.net.HttpURLConnection;
import java.net.URL;

import app.connection.ConnectionFactory;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;

/**
 * Google sign-in button. A tap starts the AppAuth authorization flow in the browser; the result
 * comes back as an intent to the activity, which hands it to handleIntent. The code is exchanged
 * for a token, kept in the session's AuthState, and the token is sent as a GOOGLE social login.
 */
public final class GoogleAuthHandler implements LoginButtonHandler {
    private static final Uri AUTH_ENDPOINT = Uri.parse("https://accounts.google.com/o/oauth2/v2/auth");
    // The token exchange goes to the web site the config or web.server.url names, else to Google.
    private static final String TOKEN_SITE = "https://oauth2.googleapis.com";
    private static final String CLIENT_ID_SUFFIX = ".apps.googleusercontent.com";

    private final BaseActivity activity;
    private final String clientId;
    private AuthorizationService authService;
    private LoadingButton button;

    public GoogleAuthHandler(BaseActivity activity, String clientId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.activity = activity;
        this.clientId = clientId;
    }

    /**
     * Google's installed-app redirect: the client id reversed, e.g. "com.googleusercontent.apps.X:/oauth2redirect".
     */
    private final Uri getRedirectUri() {
        String id = clientId.endsWith(CLIENT_ID_SUFFIX)
                ? clientId.substring(0, clientId.length() - CLIENT_ID_SUFFIX.length()) : clientId;
        return Uri.parse("com.googleusercontent.apps." + id + ":/oauth2redirect");
    }

    /**
     * Created on first use, so a screen that never signs in with Google binds no browser service.
     */
    private final AuthorizationService getAuthService() {
        if (authService == null) {
            // The connection opens the endpoint as named (http too, for a web site on this machine).
            AppAuthConfiguration configuration = new AppAuthConfiguration.Builder()
                    .setConnectionBuilder(uri -> (HttpURLConnection) new URL(uri.toString()).openConnection())
                    .build();
            authService = new AuthorizationService(activity, configuration);
        }
        return authService;
    }

    private final AuthState getAuthState() {
        GoogleLoginController session = CoreAppKt.getServiceLocator(activity).getAuthSession();
        return session.getAuthState();
    }

    private final void startAuthorization() {
        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(AUTH_ENDPOINT,
                Uri.parse(ConnectionFactory.webUrl(TOKEN_SITE) + "/token"));
        AuthorizationRequest request = new AuthorizationRequest.Builder(configuration, clientId, ResponseTypeValues.CODE, getRedirectUri())
                .setScopes("openid", "email", "profile")
                .build();
        // The result is delivered back to this activity; onNewIntent stores it and onResume calls
        // handleIntent.
        Intent completed = new Intent(activity, activity.getClass())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        getAuthService().performAuthorizationRequest(request,
                PendingIntent.getActivity(activity, 0, completed, flags),
                PendingIntent.getActivity(activity, 1, new Intent(completed).putExtra("g.c", true), flags));
    }

    /**
     * Intents without an AppAuth result (the ordinary launch) are ignored. The result extras are
     * removed once read, so a later resume does not handle the same result again.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);
        AuthorizationException exception = AuthorizationException.fromIntent(intent);
        boolean cancelled = intent.getBooleanExtra("g.c", false);
        intent.removeExtra(AuthorizationResponse.EXTRA_RESPONSE);
        intent.removeExtra(AuthorizationException.EXTRA_EXCEPTION);
        intent.removeExtra("g.c");
        if (response == null && exception == null) {
            if (cancelled) {
                stopLoading();
            }
            return;
        }
        final AuthState authState = getAuthState();
        authState.update(response, exception);
        if (response == null) {
            stopLoading();
            return;
        }
        getAuthService().performTokenRequest(response.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback() {
            @Override
            public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException ex) {
                authState.update(tokenResponse, ex);
                String token = authState.getAccessToken();
                if (token == null) {
                    stopLoading();
                    return;
                }
                AuthSession.socialAuth$default(CoreAppKt.getServiceLocator(activity).getAuthSession(), AuthSession.LoginSource.GOOGLE, token, (String) null, 4, (Object) null);
                activity.getConnectionController().onAuthRequested();
            }
        });
    }

    @Override
    public void start() {
        LoginButtonHandler.LoginDefaults.start(this);
        // The activity calls this from onDestroy, so the authorization service is released here.
        if (authService != null) {
            authService.dispose();
            authService = null;
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The result comes back as a new intent, not as an activity result.
        return false;
    }

    @Override
    public void stopLoading() {
        LoadingButton loadingButton = this.button;
        if (loadingButton != null) {
            loadingButton.stopLoading(null);
        }
    }

    @Override
    public void addButton(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        LoadingButton button2 = (LoadingButton) ViewInflater.inflate(viewGroup, StringIds.googleButton);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                button2.startLoading(null);
                startAuthorization();
            }
        });
        this.button = button2;
        viewGroup.addView(button2);
    }
}
