/*
 * Models a login outcome as one of two nested cases: Success holds the AccessToken and Error holds
 * the AuthCanceledException. The private constructor means only these nested classes can extend
 * AuthResult.
 */
package app.auth;

import auth.errors.AuthCanceledException;

public abstract class AuthResult {
    private AuthResult() {
    }

    public static final class Success extends AuthResult {
        private final AccessToken token;

        public Success(AccessToken token) {
            this.token = token;
        }

        public final AccessToken getToken() {
            return this.token;
        }
    }

    public static final class Error extends AuthResult {
        private final AuthCanceledException exception;

        public Error(AuthCanceledException exception) {
            this.exception = exception;
        }
    }
}
