/*
 * Asks a companion app for its saved credentials and reports the answer through AuthListener; the
 * companion's package name is a fixed prefix plus a string resource. requestAuth checks that the
 * package is installed and declares a receiver guarded by the auth permission. It then registers
 * the inner AuthResultReceiver, posts a 7-second timeout on the main-thread dispatcher and
 * broadcasts the request. A reply cancels the timeout, calls the matching listener method and
 * unregisters the receiver. If the timeout fires first, it unregisters the receiver and reports
 * onFinished(true, false).
 */
package auth2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.bridge.StyleIds;

import app.core2.AuthSession.LoginSource;
import app.core2.MainThreadDispatcher;

import app.bridge.CoreAppKt;

import kotlin.jvm.internal.Intrinsics;

import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

public final class AuthRequester {

    /**
     * Callbacks for one request. Credential callbacks receive the login or token, the password or
     * secret (empty for token-based sources) and the attempt count, which is -1 when the other
     * side sent none. onFinished gets success false only when the companion app is not installed,
     * and abort true only when it replied that no login is saved.
     */
    public interface AuthListener {

        void onBiometricLogin(String login, String password, int attempts);

        void onFacebook(String token, String expiry, int attempts);

        void onGoogle(String token, String expiry, int attempts);

        void onVk(String token, String expiry, int attempts);

        void onLogin(String login, String password, int attempts);

        void onFinished(boolean success, boolean abort);
    }

    /**
     * Receives auth result, notifies {@link AuthListener}
     */
    public final class AuthResultReceiver extends BroadcastReceiver {

        public AuthResultReceiver() {
            super();
        }

        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");

            // The receiver is registered only for the reply action, so any other action breaks
            // that rule and throws.
            if (!Intrinsics.areEqual(intent.getAction(), "com.fenbeza.auth.s")) {
                throw new IllegalArgumentException("Failed requirement.");
            }

            // The reply has arrived, so the pending timeout must not fire and unregister the
            // receiver a second time.
            AuthRequester.getHandler(AuthRequester.this).cancel(AuthRequester.getTimeoutTask(AuthRequester.this));

            // The source travels as an enum ordinal; a missing extra falls back to NONE.
            LoginSource source = LoginSource.Companion2.fromOrdinal(intent.getIntExtra("auth.t", LoginSource.NONE.ordinal()));
            String login = intent.getStringExtra("auth.l");
            if (login == null) {
                login = "";
            }

            String passwordOrToken = intent.getStringExtra("auth.s");
            if (passwordOrToken == null) {
                passwordOrToken = "";
            }

            // A missing attempt count becomes -1, the same value the responder sends when it has
            // none stored.
            int attempts = intent.getIntExtra("auth.a", -1);

            switch (source) {
                case NONE: {
                    // NONE means the other app has no login to share: success with abort set, and
                    // no credential callback.
                    AuthRequester.getListener(AuthRequester.this).onFinished(true, true);
                    break;
                }

                case LOGIN: {
                    AuthRequester.getListener(AuthRequester.this).onLogin(login, passwordOrToken, attempts);
                    break;
                }

                case BIOMETRIC_LOGIN: {
                    AuthRequester.getListener(AuthRequester.this).onBiometricLogin(login, passwordOrToken, attempts);
                    break;
                }

                case GOOGLE: {
                    AuthRequester.getListener(AuthRequester.this).onGoogle(login, passwordOrToken, attempts);
                    break;
                }

                case VK: {
                    AuthRequester.getListener(AuthRequester.this).onVk(login, passwordOrToken, attempts);
                    break;
                }

                case FACEBOOK: {
                    AuthRequester.getListener(AuthRequester.this).onFacebook(login, passwordOrToken, attempts);
                    break;
                }

                // Any other source calls no listener method; the receiver is still unregistered
                // below.
                default:
                    break;
            }

            // Unregistering after dispatch ends the exchange; the same receiver instance is kept,
            // so the next requestAuth can register it again.
            context.unregisterReceiver(this);
        }
    }

    private final Context context;
    private final AuthRequester.AuthListener listener;
    private final AuthRequester.AuthResultReceiver receiver;
    private final Runnable timeoutTask;
    private final MainThreadDispatcher handler;

    public AuthRequester(Context context, AuthListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.context = context;
        this.listener = listener;
        this.receiver = new AuthResultReceiver();
        // Built once so the same Runnable instance is both posted in requestAuth and cancelled by
        // the reply handler.
        this.timeoutTask = () -> AuthRequester.notifyTimeout(this);
        this.handler = CoreAppKt.getServiceLocator(context).getMainThreadDispatcher();
    }

    /**
     * These static accessors let the inner receiver and the timeout lambda reach the private
     * fields.
     */
    public static final AuthListener getListener(AuthRequester owner) {

        return owner.listener;
    }

    public static final Runnable getTimeoutTask(AuthRequester owner) {

        return owner.timeoutTask;
    }

    public static final MainThreadDispatcher getHandler(AuthRequester owner) {

        return owner.handler;
    }

    /**
     * Timeout path, run on the main-thread dispatcher 7 seconds after the request when no reply
     * came. It removes the receiver and reports success without abort, the same outcome as a
     * companion app that offers no auth receiver.
     */
    private static final void notifyTimeout(AuthRequester owner) {

        Intrinsics.checkNotNullParameter(owner, "this$0");

        owner.context.unregisterReceiver(owner.receiver);
        owner.listener.onFinished(true, false);
    }

    public final void requestAuth() {

        // The target package is the fixed prefix plus a suffix taken from string resources.
        String target = "com.fenbeza." + StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(context.getResources()), StyleIds.partner_package_suffix);
        if (!ContextExtensionsKt.isPackageInstalled(context, target)) {
            // success false means the companion app is absent, and this is the only place that
            // reports it.
            listener.onFinished(false, false);
        } else {
            boolean registered = false;

            try {
                // Lists the target's manifest receivers. A missing package throws, and a null
                // array fails the not-null check; both end in the catch below.
                ActivityInfo[] receivers = context.getPackageManager().getPackageInfo(target, PackageManager.GET_RECEIVERS).receivers;
                Intrinsics.checkNotNullExpressionValue(receivers, "receivers");

                ActivityInfo[] infos = receivers;
                int index = 0;
                int count = receivers.length;

                // Only ask the other app if it has a receiver guarded by the auth permission
                while (index < count) {
                    ActivityInfo ai = infos[index];
                    if (Intrinsics.areEqual("com.fenbeza.auth", ai.permission)) {
                        // Registered before the request goes out so the reply cannot be missed.
                        // The permission argument accepts broadcasts only from senders holding the
                        // auth permission, and flag value 2 is ContextCompat's RECEIVER_EXPORTED,
                        // which lets another app's broadcast reach it.
                        ContextCompat.registerReceiver(context, receiver, new IntentFilter("com.fenbeza.auth.s"), "com.fenbeza.auth", null, 2);
                        registered = true;

                        Intent intent = new Intent("com.fenbeza.auth.get");
                        intent.putExtra("com.fenbeza.auth.p", context.getPackageName());
                        // Asks for protocol version 3, which lets the responder pass on biometric
                        // and Google logins.
                        intent.putExtra("auth.v", 3);
                        intent.setPackage(target);
                        // Lets the broadcast reach the companion app even while it is in the
                        // stopped state.
                        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        // The timeout is posted before sending; if the reply comes first, the
                        // receiver cancels it.
                        handler.postDelayed(timeoutTask, 7000L);
                        context.sendBroadcast(intent);
                        return;
                    }
                    ++index;
                }

                // !receiverFound
                listener.onFinished(true, false);
                return;

            } catch (Throwable e) {
                listener.onFinished(true, false);
                if (registered) {
                    context.unregisterReceiver(receiver);
                }

            }
        }
    }
}
