package app.auth.external;

import android.os.Bundle;
import android.view.View;

import app.bridge.AnimatedFragment;
import app.bridge.CoreAppKt;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import app.connection2.ServiceProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirmation overlay. Close and confirm both end by disconnecting the connection keeper.
 */
public final class OverlayFragment extends AnimatedFragment {

    public OverlayFragment() {
        super(StringIds.fragmentOverlay);
    }

    /**
     * Close leaves the credentials untouched and only runs the disconnect.
     */
    private final void dismissOverlay() {
        setParentDimmed();
    }

    private final void confirmAndDismiss() {
        var context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Pending credentials are saved and marked applied before the disconnect, so they are
        // stored before the connection drops.
        var credentials = CoreAppKt.getServiceLocator(context).getAuthSession().getLoginCredentials();
        CoreAppKt.getServiceLocator(context).getAuthSession().saveCredentials((String) credentials.getFirst(), (String) credentials.getSecond());
        CoreAppKt.getCoreApplication(context).setCredentialsApplied(true);
        setParentDimmed();
    }

    /**
     * Does nothing when there is no activity or the keeper is null. Otherwise it disconnects with
     * true.
     */
    private final void setParentDimmed() {
        var activity = getActivity();
        ServiceProvider serviceLocator = null;
        if (activity != null) {
            serviceLocator = CoreAppKt.getServiceLocator(activity);
        }
        if (serviceLocator != null) {
            var connectionKeeper = serviceLocator.getConnectionManager();
            if (connectionKeeper != null) {
                connectionKeeper.disconnect(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The background dim starts 300 ms after the view is created.
        view.postDelayed(new DimBackgroundRunnable(view), 300L);
        var closeButton = view.findViewById(ViewIds.overlayClose);
        Intrinsics.checkNotNullExpressionValue(closeButton, "findViewById(...)");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverlayFragment.onCloseClicked(OverlayFragment.this);
            }
        });
        var button = view.findViewById(ViewIds.overlayConfirm);
        Intrinsics.checkNotNullExpressionValue(button, "findViewById(...)");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                OverlayFragment.onConfirmClicked(OverlayFragment.this);
            }
        });
    }

    public static final void onCloseClicked(OverlayFragment this$0) {
        this$0.dismissOverlay();
    }

    public static final void onConfirmClicked(OverlayFragment this$0) {
        this$0.confirmAndDismiss();
    }
}
