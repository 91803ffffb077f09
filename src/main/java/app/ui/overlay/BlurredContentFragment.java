/*
 * Base fragment for screens whose connection-state dialogs appear over a blurred copy of the
 * parent content. Its root view is the ParentContentBlurerView from the blurred-content layout,
 * captured in onViewCreated. awaitSession shows that view and refreshSession hides it, each
 * suspending until the view finishes. showDialog places the subclass's dialog for a reason into
 * the dialog container under a fixed tag, and prepareSession removes it; each then suspends until
 * the activity receives its own broadcast action.
 */
package app.ui.overlay;

import app.bridge.LayoutIds;
import app.bridge.ViewIds;
import app.core.BroadcastAwaitKt;
import app.login.BaseDialogFragment;
import app.login.ConnectionStateFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenbeza.coreapp.views.ParentContentBlurerView;

public abstract class BlurredContentFragment extends ConnectionStateFragment {
    /**
     * Set from the root view in onViewCreated; reading it earlier throws through
     * getBackgroundView.
     */
    protected ParentContentBlurerView bgView;

    protected final ParentContentBlurerView getBackgroundView() {
        ParentContentBlurerView parentContentBlurerView = this.bgView;
        if (parentContentBlurerView != null) {
            return parentContentBlurerView;
        }
        // Kotlin lateinit check: it throws UninitializedPropertyAccessException, so the null
        // return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("bgView");
        return null;
    }

    protected final void setBackgroundView(ParentContentBlurerView parentContentBlurerView) {
        Intrinsics.checkNotNullParameter(parentContentBlurerView, "<set-?>");
        this.bgView = parentContentBlurerView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The cast requires the layout's root to be a ParentContentBlurerView; any other root type
        // throws ClassCastException.
        setBackgroundView((ParentContentBlurerView) view);
    }

    @Override
    public Object awaitSession(Continuation<? super Unit> continuation) {
        // Coroutine convention: the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends, and any other result means the call finished, so Unit is returned.
        Object awaitAndShow = getBackgroundView().showAndAwait(continuation);
        return awaitAndShow == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitAndShow : Unit.INSTANCE;
    }

    @Override
    public Object refreshSession(Continuation<? super Unit> continuation) {
        Object awaitAndHide = getBackgroundView().hideAndAwait(continuation);
        return awaitAndHide == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitAndHide : Unit.INSTANCE;
    }

    public BlurredContentFragment() {
        // The blurred-content layout passed here must have the ParentContentBlurerView root that
        // onViewCreated casts to.
        super(LayoutIds.blurredContent, true);
    }

    /**
     * Subclasses supply the dialog fragment for a reason; showDialog calls this each time it shows
     * a dialog.
     */
    public abstract BaseDialogFragment createStateView(ConnectionStateFragment.DialogReason dialogReason);

    @Override
    public Object prepareSession(Continuation<? super Unit> continuation) {
        // Acts only when a dialog that showDialog added under this tag is present; with none, it
        // returns at once.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("adf.t_d");
        if (fragment != null) {
            FragmentManager manager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            // Uses commit(), which throws IllegalStateException after the fragment's state is
            // saved, unlike commitAllowingStateLoss in showDialog.
            transaction.commit();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Suspends until the activity receives this broadcast action; without an activity,
                // the wait is skipped.
                Object awaitBroadcast = BroadcastAwaitKt.awaitBroadcast(activity, "adf.a_dd", (Continuation) continuation);
                if (awaitBroadcast == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return awaitBroadcast;
                }
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object showDialog(ConnectionStateFragment.DialogReason dialogReason, Continuation<? super Unit> continuation) {
        FragmentManager manager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so a second showDialog swaps the
        // dialog instead of stacking another one.
        transaction.replace(ViewIds.dialogContainer, createStateView(dialogReason), "adf.t_d");
        transaction.commitAllowingStateLoss();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Waits for a different broadcast action than prepareSession; with no activity, the
            // method returns without waiting.
            Object awaitBroadcast = BroadcastAwaitKt.awaitBroadcast(activity, "adf.a_ds", (Continuation) continuation);
            return awaitBroadcast == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitBroadcast : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
