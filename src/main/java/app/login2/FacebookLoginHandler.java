/*
 * Drives the Facebook sign-in button: a click shows a spinner, then either reuses the SDK's
 * current access token or starts SDK login. Both paths end by calling AuthSession.socialAuth and
 * the activity's connection controller. A fresh login returns through the activity result, which
 * must be passed to handleActivityResult so the CallbackManager can reach FacebookLoginCallback.
 * That callback fetches the user's name and email with a Graph me request before authenticating,
 * and on cancel or error enqueues a FacebookAuthErrorRequest and clears the spinner.
 */
package app.login2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;
import com.fenbeza.coreapp.BaseActivity;
import com.fenbeza.coreapp.auth.views.LoadingButton;

import app.core2.AuthSession;
import app.core2.StateCache;
import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.bridge.StyleIds;
import app.connection2.CommandDispatcher;
import app.requests.FacebookAuthErrorRequest;
import app.util.BundleBuilder;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;
import app.util.ViewInflater;

import org.json.JSONObject;

public final class FacebookLoginHandler implements LoginButtonHandler {
    private final BaseActivity activity;
    /**
     * Receives activity results forwarded by handleActivityResult; it is registered with the
     * LoginManager singleton in the constructor.
     */
    private CallbackManager callbackManager;
    /**
     * Set by addButton; stays null until then, so the loading calls are skipped.
     */
    private LoadingButton button;
    private final FacebookLoginCallback loginCallback;
    private final AuthSession repository;
    /**
     * Receives the profile name under g_name after a fresh login.
     */
    private final StateCache tokenStore;
    private final CommandDispatcher eventBus;

    public FacebookLoginHandler(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Initializes the SDK only when it is not yet initialized and starts refreshing the cached
        // token, so loginWithFacebook may find a current token later.
        if (!FacebookSdk.isInitialized()) {
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            FacebookSdk.sdkInitialize(applicationContext);
            AccessToken.Companion.refreshCurrentAccessTokenAsync();
        }
        this.repository = CoreAppKt.getServiceLocator(activity).getAuthSession();
        this.tokenStore = CoreAppKt.getServiceLocator(activity).getLobbyModule();
        this.eventBus = CoreAppKt.getServiceLocator(activity).getCommandDispatcher();
        this.loginCallback = new FacebookLoginCallback();
        this.callbackManager = CallbackManager.Factory.create();
        // Registers on the LoginManager singleton, so results of logInWithReadPermissions reach
        // loginCallback through callbackManager.
        LoginManager.Companion.getInstance().registerCallback(this.callbackManager, this.loginCallback);
    }

    public final CommandDispatcher getEventBus() {
        return this.eventBus;
    }

    public final AuthSession getRepository() {
        return this.repository;
    }

    private final void handleClick() {
        LoadingButton loadingButton = this.button;
        if (loadingButton != null) {
            // The spinner stays on until stopLoading; in this class only the error path calls it.
            loadingButton.startLoading(null);
        }
        loginWithFacebook();
    }

    /**
     * A stored token with a non-null value from getToken() authenticates at once. Otherwise SDK login is
     * requested with the public_profile and email permissions.
     */
    private final void loginWithFacebook() {
        String token;
        Unit unit;
        AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
        if (accessToken == null || (token = accessToken.getToken()) == null) {
            unit = null;
        } else {
            // A cached token skips SDK login and the profile request, so the email argument is
            // left at socialAuth's default value.
            AuthSession.socialAuth$default(this.repository, AuthSession.LoginSource.FACEBOOK, token, (String) null, 4, (Object) null);
            this.activity.getConnectionController().onAuthRequested();
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            LoginManager.Companion.getInstance().logInWithReadPermissions(this.activity, CollectionsKt.listOf("public_profile", "email"));
        }
    }

    private static final void handleProfile(FacebookLoginHandler this$0, LoginResult loginResult, JSONObject profile, GraphResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(loginResult, "$loginResult");
        // Stays empty when the profile is null or getString throws for a missing field.
        String email = "";
        try {
            // Throws if the profile has no name; the name screen offers it as the nickname
            if (profile != null) {
                this$0.tokenStore.put("g_name", profile.getString("name"));
            }
            String value = profile != null ? profile.getString("email") : null;
            if (value != null) {
                email = value;
            }
        } catch (Exception e) {
            // A short Snackbar shows the parse error, but authentication below still runs with
            // whatever was read.
            View findViewById = this$0.activity.findViewById(android.R.id.content);
            String message = e.getMessage();
            if (message == null) {
                message = "error";
            }
            Snackbar.make(findViewById, message, -1).show();
        }
        // Runs even after a failed profile parse; for example, a profile without email
        // authenticates with email "" while the name is already stored.
        this$0.repository.socialAuth(AuthSession.LoginSource.FACEBOOK, loginResult.getAccessToken().getToken(), email);
        this$0.activity.getConnectionController().onAuthRequested();
    }

    @Override
    public void start() {
        LoginButtonHandler.LoginDefaults.start(this);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the activity's result handling; returns the CallbackManager's answer
        // on whether it handled the result.
        return this.callbackManager.onActivityResult(requestCode, resultCode, data);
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
        // The inflated view must be a LoadingButton or the cast fails.
        LoadingButton button2 = (LoadingButton) ViewInflater.inflate(viewGroup, StringIds.facebookButton);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FacebookLoginHandler.onLoginClicked(FacebookLoginHandler.this);
            }
        });
        // Kept so handleClick and stopLoading can toggle its spinner.
        this.button = button2;
        viewGroup.addView(button2);
    }

    /**
     * Entry point for the click listener; it only forwards to handleClick.
     */
    public static final void onLoginClicked(FacebookLoginHandler $this) {
        $this.handleClick();
    }

    private final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        public FacebookLoginCallback() {
        }

        @Override
        public void onSuccess(LoginResult result) {
            // Authentication waits for the profile request; nothing is sent to AuthSession here.
            requestProfile(result);
        }

        private final void requestProfile(LoginResult loginResult) {
            Intrinsics.checkNotNullParameter(loginResult, "loginResult");
            GraphRequest.Companion companion = GraphRequest.Companion;
            AccessToken token = loginResult.getAccessToken();
            FacebookLoginHandler handler = FacebookLoginHandler.this;
            // The callback runs handleProfile with this handler and the same login result when the
            // request completes.
            GraphRequest request = companion.newMeRequest(token, (profile, response) -> handleProfile(handler, loginResult, profile, response));
            // Asks for just the name and email fields, the two that handleProfile reads.
            request.setParameters(BundleBuilder.Companion.build(ProfileFieldsSetter.INSTANCE));
            // Returns at once; handleProfile runs when the response arrives.
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            // Cancel is treated the same as an error.
            showError();
        }

        @Override
        public void onError(FacebookException error) {
            Intrinsics.checkNotNullParameter(error, "error");
            showError();
        }

        private final void showError() {
            Resources resources = FacebookLoginHandler.this.activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            // The message text is looked up by resource id through the app's string wrapper.
            String wrapStringResourcesNullable = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleIds.facebookAuthError);
            FacebookLoginHandler.this.getEventBus().enqueueCommand(new FacebookAuthErrorRequest(wrapStringResourcesNullable));
            // Clears the spinner started by handleClick.
            FacebookLoginHandler.this.stopLoading();
        }
    }
}
