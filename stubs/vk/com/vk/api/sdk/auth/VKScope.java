// Stand-in for the VK Android SDK, which is not served here; see stubs/README.md.
package com.vk.api.sdk.auth;

/**
 * Stands in for the VK Android SDK's permission scopes (com.vk.api.sdk.auth.VKScope), which are
 * not served to this build; only the scopes the app requests.
 */
public enum VKScope {
    EMAIL,
    OFFLINE
}
