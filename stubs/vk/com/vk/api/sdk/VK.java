// Stand-in for the VK Android SDK, which is not served here; see stubs/README.md.
package com.vk.api.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthenticationResult;
import com.vk.api.sdk.auth.VKScope;

import java.util.Collection;

/**
 * Stands in for the VK Android SDK (com.vk.api.sdk.VK), which is not served to this build. It
 * never signs in: a login launched through {@link #login} answers at once with
 * VKAuthenticationResult.Failed (sign-in not available), without starting any activity.
 */
public final class VK {
    private static Context appContext;

    private VK() {
    }

    /** Called by VKInitProvider at process start; keeps the application context for logout. */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Registers the VK login with the activity; every launch reports a failed sign-in. */
    public static ActivityResultLauncher<Collection<VKScope>> login(ComponentActivity activity, ActivityResultCallback<VKAuthenticationResult> callback) {
        return activity.registerForActivityResult(new NotAvailableContract(), callback);
    }

    /** Forgets a stored VK token, as the SDK's logout does. */
    public static void logout() {
        if (appContext != null) {
            VKAccessToken.Companion.remove(new VKPreferencesKeyValueStorage(appContext, "com.vkontakte.android_pref_name"));
        }
    }

    private static final class NotAvailableContract extends ActivityResultContract<Collection<VKScope>, VKAuthenticationResult> {
        @Override
        public SynchronousResult<VKAuthenticationResult> getSynchronousResult(Context context, Collection<VKScope> input) {
            return new SynchronousResult<>(new VKAuthenticationResult.Failed());
        }

        @Override
        public Intent createIntent(Context context, Collection<VKScope> input) {
            // Never used: getSynchronousResult always answers first.
            return new Intent();
        }

        @Override
        public VKAuthenticationResult parseResult(int resultCode, Intent intent) {
            return new VKAuthenticationResult.Failed();
        }
    }
}
