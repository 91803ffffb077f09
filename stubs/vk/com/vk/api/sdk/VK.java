// Stand-in for the VK Android SDK, which is not served here; see stubs/README.md.
package com.vk.api.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;

import java.util.Collection;

/**
 * Stands in for the VK Android SDK (com.vk.api.sdk.VK), which is not served to this build. A
 * login launched through {@link #login} opens nothing and answers shortly after: when the device's VK
 * account is signed in ({@link #setDeviceToken}, the stand-in's own switch, set by a start step),
 * with Success and that token, which it stores as the SDK does; otherwise with Failed.
 */
public final class VK {
    private static Context appContext;
    private static String deviceToken;

    private VK() {
    }

    /** Called by VKInitProvider at process start; keeps the application context for logout. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The stand-in's side: the token of the VK account signed in on this device, or null for none. */
    public static void setDeviceToken(String token) {
        deviceToken = token;
    }

    /**
     * The VK login for the activity: a launch answers with the device's account a moment later,
     * as the VK app's consent screen would (the answer comes on the main thread).
     */
    public static ActivityResultLauncher<Collection<VKScope>> login(ComponentActivity activity, ActivityResultCallback<VKAuthenticationResult> callback) {
        Context context = activity.getApplicationContext();
        return new ActivityResultLauncher<Collection<VKScope>>() {
            @Override
            public void launch(Collection<VKScope> input, ActivityOptionsCompat options) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onActivityResult(signIn(context)), 300);
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<Collection<VKScope>, ?> getContract() {
                throw new UnsupportedOperationException();
            }
        };
    }

    private static VKAuthenticationResult signIn(Context context) {
        if (deviceToken == null) {
            return new VKAuthenticationResult.Failed();
        }
        VKAccessToken token = new VKAccessToken(deviceToken);
        token.save(new VKPreferencesKeyValueStorage(context, "com.vkontakte.android_pref_name"));
        return new VKAuthenticationResult.Success(token);
    }

    /** Forgets a stored VK token, as the SDK's logout does. */
    public static void logout() {
        if (appContext != null) {
            VKAccessToken.Companion.remove(new VKPreferencesKeyValueStorage(appContext, "com.vkontakte.android_pref_name"));
        }
    }
}
