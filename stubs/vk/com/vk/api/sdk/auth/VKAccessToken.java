// Stand-in for the VK Android SDK, which is not served here; see stubs/README.md.
package com.vk.api.sdk.auth;

import com.vk.api.sdk.VKPreferencesKeyValueStorage;

/**
 * Stands in for the VK Android SDK's access token (com.vk.api.sdk.auth.VKAccessToken), which is
 * not served to this build. The stand-in's login stores it under "access_token", where restore
 * finds it.
 */
public final class VKAccessToken {
    public static final Companion Companion = new Companion();
    private static final String KEY = "access_token";
    private final String accessToken;

    public VKAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void save(VKPreferencesKeyValueStorage storage) {
        storage.put(KEY, this.accessToken);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The stored token, or null when none is stored. */
        public final VKAccessToken restore(VKPreferencesKeyValueStorage storage) {
            String token = storage.get(KEY);
            return token == null ? null : new VKAccessToken(token);
        }

        public final void remove(VKPreferencesKeyValueStorage storage) {
            storage.remove(KEY);
        }
    }
}
