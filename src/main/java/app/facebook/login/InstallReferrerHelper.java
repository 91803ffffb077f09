/*
 * Reads the Play install referrer at most until a persisted flag is set. fetchReferrer checks the
 * flag in shared preferences and, if it is unset, requestReferrer opens an InstallReferrerClient
 * connection with a ReferrerStateListener. On setup response 0 the listener reads the referrer,
 * passes it to the callback only when it contains "fb" or "facebook", and sets the flag. On
 * response 2 it sets the flag without a callback. Other codes, or a failed read, leave the flag
 * unset, so a later fetchReferrer call tries again.
 */
package app.facebook.login;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;


import sdkcore.SdkConfig;


public final class InstallReferrerHelper {
  public static final InstallReferrerHelper instance = new InstallReferrerHelper();

  private InstallReferrerHelper() {
  }

  private boolean isReferrerUpdated() {
    // Mode 0 is private mode. The preferences file name and key must match those used in
    // saveReferrerUpdated, or the flag is never seen as set.
    SharedPreferences preferences = SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
    return preferences.getBoolean("is_referrer_updated", false);
  }

  private void requestReferrer(ReferrerCallback callback) {
    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(SdkConfig.getApplicationContext()).build();

    ReferrerStateListener listener = new ReferrerStateListener(referrerClient, callback);
    try {
      // If starting the connection throws, no callback arrives and the flag stays unset, so the
      // next fetch retries.
      referrerClient.startConnection(listener);
    } catch (Exception e) {
      // ignore
    }
  }

  private void saveReferrerUpdated() {
    SharedPreferences prefs = SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
    prefs.edit().putBoolean("is_referrer_updated", true).apply();
  }

  public interface ReferrerCallback {
    void onReferrerReceived(String referrer);
  }

  public static final class ReferrerStateListener implements InstallReferrerStateListener {
    final InstallReferrerClient client;
    final ReferrerCallback callback;

    ReferrerStateListener(InstallReferrerClient client, ReferrerCallback callback) {
      this.client = client;
      this.callback = callback;
    }

    // Service disconnected: nothing to do.
    @Override
    public void onInstallReferrerServiceDisconnected() {
      // ignore
    }

    // Setup finished with the given response code.
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
      switch (responseCode) {
        case 0: // connected
          ReferrerDetails details;
          try {
            details = client.getInstallReferrer();
          } catch (RemoteException e) {
            // The connection is ended here because the early return skips the endConnection call
            // after the switch.
            try { client.endConnection(); } catch (Exception ex) { }
            return;
          }
          String referrer = details.getInstallReferrer();
          // The match is case-sensitive: "utm_source=fb" passes, but "FB" or "Facebook" does not.
          // A non-matching referrer still marks the flag below.
          if (referrer != null && (StringsKt.contains(referrer, "fb", false) || StringsKt.contains(referrer, "facebook", false))) {
            callback.onReferrerReceived(referrer);
          }
          InstallReferrerHelper.markUpdatedOnInstance(InstallReferrerHelper.instance);
          break;
        case 2: // referrer API not supported
          InstallReferrerHelper.markUpdatedOnInstance(InstallReferrerHelper.instance);
          break;
      }
      // This runs after every response code, and its errors are ignored.
      try { client.endConnection(); } catch (Exception e) { }
    }
  }

  public static void fetchReferrer(ReferrerCallback callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    if (!instance.isReferrerUpdated()) {
      instance.requestReferrer(callback);
    }
  }

  /**
   * Static entry point that lets the nested listener set the persisted flag on the singleton.
   */
  public static void markUpdatedOnInstance(app.facebook.login.InstallReferrerHelper thisParam) {
    thisParam.saveReferrerUpdated();
  }
}
