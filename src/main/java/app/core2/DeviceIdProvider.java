package app.core2;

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
        W4.n_2.f(context, "context");
        SharedPreferences prefs = GuestPreferences.Companion.getPreferences(context);
        try {
            Object systemService = ContextCompat.getSystemService(context, TelephonyManager.class);
            W4.n_2.c(systemService);
            String imei = ((TelephonyManager) systemService).getImei();
            if (imei != null && imei.length() > 8 && !e5.m_2.D(imei, "012345", false, 2, null)) {
                String deviceId = TempCheckersHandler.fromImei(imei);
                if (deviceId != null) {
                    return deviceId;
                }
            }
        } catch (Throwable th) {
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId != null && androidId.length() > 8 && !W4.n_2.a("9774d56d682e549c", androidId)) {
            String c = TempCheckersHandler.fromAndroidId(androidId);
            if (c != null) {
                return c;
            }
        }
        String prefId = prefs.getString("genuId", null);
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
