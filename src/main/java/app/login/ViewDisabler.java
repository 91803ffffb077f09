/*
 * Shared one-argument Kotlin function used as a click handler: it asks the app's ConnectionManager
 * to connect and then disables the tapped view.
 */
package app.login;

import android.view.View;

import app.bridge.CoreAppKt;
import app.connection2.ConnectionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewDisabler extends Lambda implements Function1 {

    public static final ViewDisabler instance = new ViewDisabler();

    @Override
    public Object invoke(Object view) {
        // The untyped argument is cast to View, so anything else throws ClassCastException; the
        // result is always Unit.
        invoke((View) view);
        return Unit.INSTANCE;
    }

    ViewDisabler() {
        super(1);
    }

    // Reconnects and disables the clicked view
    public final void invoke(final View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ConnectionManager connectionKeeper = CoreAppKt.getServiceLocator(it.getContext()).getConnectionManager();
        connectionKeeper.connect();
        // Because the view is disabled after connect, later taps on it are ignored until something
        // re-enables it.
        it.setEnabled(false);
    }
}
