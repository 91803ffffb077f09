/*
 * Turns a collection of VK scopes into a login Intent and turns the activity result back into an
 * AuthResult, for the AndroidX activity-result API. createIntent warns when the offline scope is
 * requested and builds AuthParams from the app id. It targets the installed VK app when that app
 * handles the SDK auth action, otherwise the web view login. parseResult hands only an OK result
 * to AuthManager for parsing, and on success saves the token and clears the session.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import java.util.Collection;

import app.res2.AppConfig;
import app.res2.OfflineScope;
import app.utils.IntentUtils;
import auth.errors.AuthCanceledException;

public final class VKAuthContract extends ActivityResultContract<Collection<? extends VKScope>, AuthResult> {
    private static final Companion Companion = new Companion();
    private final AuthManager authManager;

    private static final class Companion {
        private Companion() {
        }
    }

    public VKAuthContract(AuthManager authManager) {
        this.authManager = authManager;
    }

    private final void checkOfflineScope(Collection<? extends VKScope> scope) {
        if (scope.contains(VKScope.OFFLINE)) {
            OfflineScope.warn();
        }
    }

    @Override
    public Intent createIntent(Context context, Collection<? extends VKScope> input) {
        checkOfflineScope(input);
        AuthParams authParams = new AuthParams(AppConfig.appId(context), null, input, 2, null);
        // prefer the installed VK app, fall back to the web view login
        return IntentUtils.isIntentAvailable(context, "com.vkontakte.android.action.SDK_AUTH", null, "com.vkontakte.android") ? this.authManager.createLoginIntent(authParams) : VKWebViewAuthActivity.Companion.createAuthIntent(context, authParams);
    }

    @Override
    public AuthResult parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, including a cancel, becomes an Error whose
        // message carries that code.
        AuthResult result = resultCode == -1 ? this.authManager.parseLoginResult(intent) : new AuthResult.Error(new AuthCanceledException(0, "Authentication cancelled with activity code = " + resultCode, 1, null));
        if (result instanceof AuthResult.Success) {
            this.authManager.saveToken((AuthResult.Success) result);
            AppConfig.Session.clear();
        }
        return result;
    }
}
