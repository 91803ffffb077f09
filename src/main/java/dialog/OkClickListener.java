/*
 * Handles the OK button of CaptionMessageFragment. It tells the message handler from the service
 * locator that the message was confirmed, then removes the fragment through its parent manager. It
 * skips the exit animation that back presses play.
 */
package dialog;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.CoreAppKt;

public final class OkClickListener implements View.OnClickListener {
    final View anchorView;
    final CaptionMessageFragment fragment;

    public OkClickListener(View anchorView, CaptionMessageFragment fragment) {
        this.anchorView = anchorView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Context context = this.anchorView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The handler is called before the removal is committed. Its context comes from the root
        // view passed at construction.
        CoreAppKt.getServiceLocator(context).getMessageHandler().onMessageConfirmed();
        FragmentManager manager = this.fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getParentFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this.fragment);
        transaction.commit();
    }
}
