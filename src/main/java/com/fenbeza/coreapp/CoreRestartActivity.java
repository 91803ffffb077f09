/*
 * Waits for the "ca.a_mad" broadcast sent when a BaseSchemeActivity is destroyed, then relaunches
 * the app with the update check skipped and no credentials.
 */
package com.fenbeza.coreapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class CoreRestartActivity extends Activity {
    private final RestartReceiver receiver = new RestartReceiver();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 4 is ContextCompat's not-exported flag, so only this app's broadcasts arrive.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("ca.a_mad"), 4);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override protected void onPause() {
        super.onPause();
        // Finishes as soon as it leaves the foreground; onDestroy then unregisters the receiver.
        finish();
    }

    public final class RestartReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // Mask 12 blanks both credentials, so the relaunch carries only skipU set to true.
            CoreApplication.IntentLauncher.relaunchWithSessionDefaults(CoreApplication.launcher, context, true, null, null, 12, null);
        }
    }
}
