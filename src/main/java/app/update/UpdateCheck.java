package app.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.account.UpdateInfo;
import app.bridge.CoreAppKt;
import app.game3.GameServices;

/**
 * Asks the update service (the config's UPDATE_URL) whether a newer version than this one exists:
 * GET with the app type and version code; the answer is empty when the app is up to date, else a
 * JSON object u (the APK's address), d (what is new) and m (mandatory). An offer is announced as
 * a.up_av, on the system bus to the splash (extra e.up_da) and on the in-app bus to the sign-in
 * screen. A failed check offers nothing.
 */
public final class UpdateCheck {
    private UpdateCheck() {
    }

    public static void start(Context context) {
        Context app = context.getApplicationContext();
        GameServices services = CoreAppKt.getServiceLocator(app);
        String url = services.getConnectionManager().getNetwork().getUpdateUrl();
        String query = "?app=" + services.getAppConfig().getAppType() + "&v=" + services.getAppConfig().getVersionCode();
        if (url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                } finally {
                    connection.disconnect();
                }
                if (body.isEmpty()) {
                    return;
                }
                JSONObject offer = new JSONObject(body);
                Bundle info = new UpdateInfo(offer.getString("u"), offer.optString("d"), offer.optBoolean("m")).toBundle();
                new Handler(Looper.getMainLooper()).post(() -> {
                    app.sendBroadcast(new Intent("a.up_av").setPackage(app.getPackageName()).putExtra("e.up_da", info));
                    CoreAppKt.getServiceLocator(app).getReceiverRegistry().dispatch("a.up_av", info);
                });
            } catch (Exception e) {
                // No offer: the app starts as it is.
            }
        }, "update-check").start();
    }
}
