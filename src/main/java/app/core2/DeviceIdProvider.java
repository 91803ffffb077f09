/*
 * Builds a device identifier from the first usable source, trying the IMEI, then the secure
 * android_id, then a generated value kept in preferences. Each hardware-based value must be longer
 * than 8 characters and must not match the excluded prefix or constant.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public final class DeviceIdProvider {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private DeviceIdProvider() {
    }

    public final String resolveDeviceId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = GuestPreferences.Companion.getPreferences(context);
        // Any failure while reading the IMEI, such as a missing telephony service or a refused
        // permission, is swallowed so the lookup falls through to android_id.
        try {
            Object systemService = ContextCompat.getSystemService(context, TelephonyManager.class);
            Intrinsics.checkNotNull(systemService);
            String imei = ((TelephonyManager) systemService).getImei();
            if (imei != null && imei.length() > 8 && !StringsKt.startsWith(imei, "012345", false)) {
                String deviceId = TempCheckersHandler.fromImei(imei);
                if (deviceId != null) {
                    return deviceId;
                }
            }
        } catch (Throwable th) {
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId != null && androidId.length() > 8 && !Intrinsics.areEqual("9774d56d682e549c", androidId)) {
            String c = TempCheckersHandler.fromAndroidId(androidId);
            if (c != null) {
                return c;
            }
        }
        String prefId = prefs.getString("genuId", null);
        // A stored id is reused only if it has exactly 8 characters; otherwise a new one is
        // generated, saved with apply (asynchronous write) and returned.
        if (prefId == null || prefId.length() != 8) {
            String temp = TempCheckersHandler.generate();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("genuId", temp);
            edit.apply();
            return temp;
        }
        return prefId;
    }
}
