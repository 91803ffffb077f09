/*
 * Reads service addresses from a config map once, at construction, and serves them through
 * getters. A missing key yields an empty string, except the ping address, which falls back to a
 * fixed public site.
 */
package connection;

import app.ui.state.IndexedArrayMap;

import java.util.Objects;

public final class ServiceUrls {
    private final String appEventUrl;
    private final String crashReportsUrl;
    private final String joinMeFbUrl;
    private final String joinMeVkUrl;
    private final String pingUrl;
    private final String notificationsUrl;
    private final String updateUrl;

    public ServiceUrls(IndexedArrayMap map) {
        // Each value is cast to String, so a non-string entry under one of these keys fails here
        // with a ClassCastException.
        this.crashReportsUrl = (String) map.getOrDefault("CRASH_REPORTS_URL", "");
        this.appEventUrl = (String) map.getOrDefault("APP_EVENT_URL", "");
        this.pingUrl = (String) map.getOrDefault("PING_URL", "https://google.com");
        this.joinMeVkUrl = (String) map.getOrDefault("JOIN_ME_VK_URL", "");
        this.joinMeFbUrl = (String) map.getOrDefault("JOIN_ME_FB_URL", "");
        this.notificationsUrl = (String) map.getOrDefault("NOTIFICATIONS_URL", "");
        this.updateUrl = (String) map.getOrDefault("UPDATE_URL", "");
    }

    public final String getAppEventUrl() {
        return this.appEventUrl;
    }

    public final String getCrashReportsUrl() {
        return this.crashReportsUrl;
    }

    public final String getNotificationsUrl() {
        return this.notificationsUrl;
    }

    public final String getUpdateUrl() {
        return this.updateUrl;
    }

    public final String getPingUrl() {
        return this.pingUrl;
    }

    /**
     * True only when a non-empty VK join address was configured; an absent key gives the empty
     * default and so returns false.
     */
    public final boolean hasJoinMeVkUrl() {
        CharSequence charSequence = this.joinMeVkUrl;
        Objects.requireNonNull(charSequence);
        if (charSequence.length() > 0) {
            return true;
        }
        return false;
    }
}
