/*
 * Dialog shown for the NO_INTERNET reason, with two buttons found by view ids passed to the
 * constructor. The settings button opens the system wireless settings in a new task. The retry
 * button asks the shared connection manager to connect when it is disconnected and then disables
 * itself. Both buttons are read through ViewIdProperty delegates keyed by those ids and are first
 * used in onViewCreated.
 */
package app.ui.overlay;

import app.bridge.CoreAppKt;
import app.connection2.ConnectionManager;
import app.login.BaseDialogFragment;
import app.login.ConnectionStateFragment;
import app.screen.BaseScreenFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class NoInternetFragment extends BaseDialogFragment {
    private final BaseScreenFragment.ViewIdProperty retryButton$delegate;
    private final BaseScreenFragment.ViewIdProperty settingsButton$delegate;
    /**
     * Kotlin property metadata passed to the delegates: index 0 goes with settingsButton and 1
     * with retryButton, matching the getters.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(NoInternetFragment.class, "settingsButton", "getSettingsButton()Landroid/view/View;", 0)), Reflection.property1(new PropertyReference1Impl(NoInternetFragment.class, "retryButton", "getRetryButton()Landroid/view/View;", 0))};

    /**
     * The caller supplies the layout and button ids, so the same logic works for any layout that
     * holds both buttons.
     */
    public NoInternetFragment(int layoutId, int settingsButtonId, int retryButtonId) {
        super(ConnectionStateFragment.DialogReason.NO_INTERNET, layoutId);
        this.settingsButton$delegate = new BaseScreenFragment.ViewIdProperty(settingsButtonId);
        this.retryButton$delegate = new BaseScreenFragment.ViewIdProperty(retryButtonId);
    }

    private final View getSettingsButton() {
        return this.settingsButton$delegate.getValue(this, $$delegatedProperties[0]);
    }

    private final View getRetryButton() {
        return this.retryButton$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getSettingsButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from any Context, including one
                // that isn't an activity.
                NoInternetFragment.this.getSettingsButton().getContext().startActivity(new Intent("android.settings.WIRELESS_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                Context context = NoInternetFragment.this.getRetryButton().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // connect() is called only from DISCONNECTED and other states leave the manager
                // alone; in every state the button is then disabled, and nothing in this class
                // enables it again.
                if (CoreAppKt.getServiceLocator(context).getConnectionManager().getState().getValue() == ConnectionManager.ConnectionState.DISCONNECTED) {
                    Context retryContext = NoInternetFragment.this.getRetryButton().getContext();
                    Intrinsics.checkNotNullExpressionValue(retryContext, "getContext(...)");
                    CoreAppKt.getServiceLocator(retryContext).getConnectionManager().connect();
                }
                NoInternetFragment.this.getRetryButton().setEnabled(false);
            }
        });
    }
}
