// Stand-in for the VK Android SDK, which is not served here; see stubs/README.md.
package com.vk.api.sdk.auth;

/**
 * Stands in for the VK Android SDK's login result (com.vk.api.sdk.auth.VKAuthenticationResult),
 * which is not served to this build.
 */
public abstract class VKAuthenticationResult {
    private VKAuthenticationResult() {
    }

    public static final class Success extends VKAuthenticationResult {
        private final VKAccessToken token;

        public Success(VKAccessToken token) {
            this.token = token;
        }

        public final VKAccessToken getToken() {
            return this.token;
        }
    }

    /** No account is signed in on the device, or the sign-in was cancelled. */
    public static final class Failed extends VKAuthenticationResult {
    }
}
