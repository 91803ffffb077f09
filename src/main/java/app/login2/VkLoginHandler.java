/*
 * Drives the VK sign-in button: a click shows a spinner, then authenticates with a token restored
 * from the VK SDK's preferences, or launches SDK login asking for the email and offline scopes.
 * The login result reaches onAuthResult through the launcher registered in the constructor, so
 * handleActivityResult has nothing to do. Success calls AuthSession.socialAuth and the connection
 * controller, while failure enqueues a VkAuthErrorRequest and clears the spinner.
 */
package app.login2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;

import com.fenbeza.coreapp.BaseActivity;
import com.fenbeza.coreapp.auth.views.LoadingButton;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKPreferencesKeyValueStorage;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;

import app.core2.AuthSession;
import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.bridge.StyleIds;
import app.connection2.CommandDispatcher;
import app.requests.VkAuthErrorRequest;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;
import app.util.ViewInflater;

public final class VkLoginHandler implements LoginButtonHandler {
    private final BaseActivity activity;
    private LoadingButton button;
    private final AuthSession repository;
    private final CommandDispatcher eventBus;
    /**
     * Registered once at construction; launch starts the SDK login and its result goes to
     * onAuthResult.
     */
    private final ActivityResultLauncher vkLogin;

    public VkLoginHandler(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.repository = CoreAppKt.getServiceLocator(activity).getAuthSession();
        this.eventBus = CoreAppKt.getServiceLocator(activity).getCommandDispatcher();
        this.vkLogin = VK.login(activity, result -> onAuthResult(this, result));
    }

    private static final void onAuthResult(VkLoginHandler this$0, VKAuthenticationResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Failure shows the localized VK error through the command dispatcher and stops the
        // spinner; no auth is attempted.
        if (result instanceof VKAuthenticationResult.Failed) {
            Resources resources = this$0.activity.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            String wrapStringResourcesNullable = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), StyleIds.vkAuthError);
            this$0.eventBus.enqueueCommand(new VkAuthErrorRequest(wrapStringResourcesNullable));
            LoadingButton loadingButton = this$0.button;
            if (loadingButton != null) {
                loadingButton.stopLoading(null);
                return;
            }
            return;
        }
        // Success passes only the access token, leaving email at socialAuth's default, and does
        // not stop the spinner.
        if (result instanceof VKAuthenticationResult.Success) {
            AuthSession.socialAuth$default(this$0.repository, AuthSession.LoginSource.VK, ((VKAuthenticationResult.Success) result).getToken().getAccessToken(), (String) null, 4, (Object) null);
            this$0.activity.getConnectionController().onAuthRequested();
        }
    }

    private final void handleClick() {
        LoadingButton b = this.button;
        if (b != null) {
            b.startLoading(null);
        }
        // The spinner starts before the token check, so both paths show loading.
        loginWithVk();
    }

    private final void loginWithVk() {
        String accessToken;
        // Reads the token the SDK saved in its shared preferences; a null token or null access
        // token falls through to a fresh login.
        VKAccessToken token = VKAccessToken.Companion.restore(new VKPreferencesKeyValueStorage(this.activity, "com.vkontakte.android_pref_name"));
        if (!(token == null || (accessToken = token.getAccessToken()) == null)) {
            // Same call as a successful fresh login, so a stored token skips launching SDK login.
            AuthSession.socialAuth$default(this.repository, AuthSession.LoginSource.VK, accessToken, (String) null, 4, (Object) null);
            this.activity.getConnectionController().onAuthRequested();
            return;
        }
        // OFFLINE is requested along with EMAIL; the result arrives in onAuthResult, not
        // handleActivityResult.
        this.vkLogin.launch(CollectionsKt.arrayListOf(VKScope.EMAIL, VKScope.OFFLINE));
    }

    @Override
    public void start() {
        LoginButtonHandler.LoginDefaults.start(this);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // VK results come through the launcher callback, so the activity result is never consumed
        // here.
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
        // The inflated view must be a LoadingButton or the cast fails.
        LoadingButton button2 = (LoadingButton) ViewInflater.inflate(viewGroup, StringIds.vkButton);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VkLoginHandler.onLoginClicked(VkLoginHandler.this);
            }
        });
        viewGroup.addView(button2);
        this.button = button2;
    }

    /**
     * Called by the click listener; it only forwards to handleClick.
     */
    public static final void onLoginClicked(VkLoginHandler $this) {
        $this.handleClick();
    }
}
