package com.fenbeza.smartbackgammon.main;

import app.login.BaseDialogFragment;
import app.login.ConnectionStateFragment;
import app.login.KickedFragment;
import app.login.MaintenanceFragment;
import app.login.NoUserFragment;
import app.ui.overlay.BlurredContentFragment;
import app.ui.overlay.ConnectionWaitFragment;
import app.ui.overlay.NoInternetFragment;

import res.LayoutIds;
import res.ViewIds;

/**
 * The main screen's connection overlay: while the link is down it blurs the screen and shows the
 * state's dialog; the wait dialog connects again and signs in with the stored session.
 */
public final class MainDisconnectedFragment extends BlurredContentFragment {
    @Override
    public BaseDialogFragment createStateView(ConnectionStateFragment.DialogReason dialogReason) {
        switch (dialogReason) {
            case KICKED:
                return new KickedFragment(LayoutIds.kicked, ViewIds.kickedClose, ViewIds.kickedReconnect);
            case NO_INTERNET:
                return new NoInternetFragment(LayoutIds.noInternet, ViewIds.noInternetSettings, ViewIds.noInternetRetry);
            case MAINTENANCE:
                return new MaintenanceFragment(LayoutIds.maintenance, ViewIds.maintenanceClose, ViewIds.maintenanceReconnect);
            case NO_USER:
                return new NoUserFragment();
            default:
                return new ConnectionWaitFragment(com.fenbeza.smartbackgammon.R.layout.auth_connecting);
        }
    }
}
