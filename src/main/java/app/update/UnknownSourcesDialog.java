/*
 * Fragment offering to close or to open the system settings where unknown-source installs are
 * allowed. After its view is created, it sets a fade-in background 300 ms later and wires the two
 * buttons. Close, open settings and back all end in dismissFragment. That method clears the
 * background and removes the fragment with an exit animation.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bridge.AttrIds;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.screen.BaseScreenFragment;

public final class UnknownSourcesDialog extends BaseScreenFragment {
    public UnknownSourcesDialog() {
        super(StringIds.unknownSourcesLayout, false, 2, null);
    }

    public static final void onCloseClicked(UnknownSourcesDialog dialog) {
        dialog.closeDialog();
    }

    public static final void onOpenSettingsClicked(UnknownSourcesDialog dialog) {
        dialog.openSettingsAndClose();
    }

    private final void closeDialog() {
        dismissFragment();
    }

    private final void openSettingsAndClose() {
        // The context is taken before dismissing, since requireContext throws once the fragment is
        // detached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        View view = getView();
        if (view != null) {
            // Settings open 300 ms later from the view's queue. Without a view, the dialog is
            // still dismissed but no settings screen opens.
            view.postDelayed(new OpenSettingsTask(context), 300L);
        }
        dismissFragment();
    }

    private final void dismissFragment() {
        View view = getView();
        if (view != null) {
            // Clearing the background first drops the fade-in drawable before the exit animation
            // runs.
            view.setBackground(null);
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getParentFragmentManager(...)");
        FragmentTransaction it = fragmentManager.beginTransaction();
        it.setCustomAnimations(0, AttrIds.dialogExit);
        it.remove(this);
        it.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.postDelayed(new SetLoadingBackgroundTask(view), 300L);
        View findViewById = view.findViewById(ViewIds.closeButton);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        findViewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                UnknownSourcesDialog.onCloseClicked(UnknownSourcesDialog.this);
            }
        });
        View findViewById2 = view.findViewById(ViewIds.openSettingsButton);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        findViewById2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                UnknownSourcesDialog.onOpenSettingsClicked(UnknownSourcesDialog.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        dismissFragment();
    }
}
