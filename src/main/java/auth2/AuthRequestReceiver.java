/*
 * Answers another app's broadcast request for the credentials this app has saved, and replies with
 * a broadcast addressed to the requester's package. onReceive checks the action and the
 * caller-package extra, and ignores requests that name its own package. It then reads the saved
 * login source, the login and the attempt count, and passes one set of values to sendAuthResult.
 * What it returns depends on the requester's protocol version: version 1 callers see a biometric
 * login as no login, and callers below version 3 see Google sign-in as no login.
 */
package auth2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core2.AuthSession;
import app.core2.AuthSession.LoginSource;
import app.core2.GuestPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthRequestReceiver extends BroadcastReceiver {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Packs one reply: the source as its enum ordinal, the login or token, the password or secret,
     * the attempt count and this side's protocol version 3. setPackage limits delivery to the
     * caller's package, and the permission argument limits it further to receivers that hold the
     * auth permission.
     */
    private final void sendAuthResult(Context context, LoginSource source, String loginOrToken, String password, int attempts, String callerApp) {
        Intent intent = new Intent("com.fenbeza.auth.s");
        intent.setPackage(callerApp);
        intent.putExtra("auth.t", source.ordinal());
        intent.putExtra("auth.l", loginOrToken);
        intent.putExtra("auth.s", password);
        intent.putExtra("auth.a", attempts);
        intent.putExtra("auth.v", 3);
        context.sendBroadcast(intent, "com.fenbeza.auth");
    }

    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (Intrinsics.areEqual(intent.getAction(), "com.fenbeza.auth.get")) {
            // The requester puts its own package name here; without it there is no address for the
            // reply, so the request is dropped.
            String callerApp = intent.getStringExtra("com.fenbeza.auth.p");
            if (callerApp != null) {
                // A requester that sends no version is treated as version 1, the most restricted
                // level below.
                int version = intent.getIntExtra("auth.v", 1);
                // A request naming this app's own package gets no answer.
                if (!Intrinsics.areEqual(context.getPackageName(), callerApp)) {
                    // Attempt count from guest preferences, or -1 when nothing is stored; it is
                    // forwarded unchanged in every reply.
                    int attempts = GuestPreferences.Companion.getPreferences(context).getInt("a.l_a", -1);
                    AuthSession.Helper session = AuthSession.Companion;
                    String login = session.getLastLogin(context);
                    LoginSource source = session.getSavedSource(context);

                    switch (source) {
                        case NONE: {
                            // With no saved source a reply still goes out, with empty strings, so
                            // the requester can finish instead of waiting for its timeout.
                            sendAuthResult(context, LoginSource.NONE, "", "", attempts, callerApp);
                            return;
                        }

                        case LOGIN: {
                            sendAuthResult(context, LoginSource.LOGIN, login, session.getSavedPassword(context), attempts, callerApp);
                            return;
                        }

                        case BIOMETRIC_LOGIN: {
                            // Requesters of version 1 get no biometric credentials
                            if (version == 1) {
                                sendAuthResult(context, LoginSource.NONE, "", "", attempts, callerApp);
                            } else {
                                sendAuthResult(context, LoginSource.BIOMETRIC_LOGIN, login, session.getBiometricSecret(context), attempts, callerApp);
                            }
                            break;
                        }

                        case GOOGLE: {
                            // Google sign-in is only passed on to requesters of version 3 or newer
                            if (version >= 3) {
                                sendAuthResult(context, LoginSource.GOOGLE, login, "", attempts, callerApp);
                            } else {
                                sendAuthResult(context, LoginSource.NONE, "", "", attempts, callerApp);
                            }
                            return;
                        }

                        case VK: {
                            // VK and Facebook logins are passed on to every version, with the
                            // login and an empty secret.
                            sendAuthResult(context, LoginSource.VK, login, "", attempts, callerApp);
                            return;
                        }

                        case FACEBOOK: {
                            sendAuthResult(context, LoginSource.FACEBOOK, login, "", attempts, callerApp);
                            return;
                        }

                        // Any other source sends no reply, so the requester only ends through its
                        // timeout.
                        default:
                            break;
                    }
                }
            }
        }
    }
}
