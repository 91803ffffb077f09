// Stand-in for the VK Android SDK, which is not served here; see stubs/README.md.
package com.vk.api.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for the VK Android SDK's key-value storage (com.vk.api.sdk.VKPreferencesKeyValueStorage),
 * which is not served to this build: the shared preferences file of the given name.
 */
public final class VKPreferencesKeyValueStorage {
    private final SharedPreferences prefs;

    public VKPreferencesKeyValueStorage(Context context, String prefStorageName) {
        this.prefs = context.getSharedPreferences(prefStorageName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return this.prefs.getString(key, null);
    }

    public void put(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }
}
