/*
 * Handles the deposit button of CashierPromptFragment. It gets the screen navigator from the
 * service locator of the anchor view's context. It then removes the prompt without its exit
 * animation and opens the "cashier/deposit" portal with an empty second argument.
 */
package dialog;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.CoreAppKt;
import app.portal2.ScreenNavigator;

public final class DepositClickListener implements View.OnClickListener {
    final View anchorView;
    final CashierPromptFragment fragment;

    public DepositClickListener(View anchorView, CashierPromptFragment fragment) {
        this.anchorView = anchorView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.anchorView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ScreenNavigator navigator = CoreAppKt.getServiceLocator(context).getScreenNavigator();
        FragmentManager manager = this.fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getParentFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this.fragment);
        transaction.commit();
        // commit() only schedules the removal, so the portal is requested while the prompt may
        // still be attached.
        navigator.openPortal("cashier/deposit", "");
    }
}
