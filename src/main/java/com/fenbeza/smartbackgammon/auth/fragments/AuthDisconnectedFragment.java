/*
 * Shows the disconnected screen and picks its inner content from the connection dialog reason.
 * No-internet and maintenance panels get their layout and button ids, and connecting gets a
 * progress fragment. Attaching the fragment starts the connection keeper held by the base class.
 */
package com.fenbeza.smartbackgammon.auth.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.NoWhenBranchMatchedException;

import app.login.ConnectionStateFragment;
import app.login.MaintenanceFragment;

import auth.AdFragment;

import app.ui.overlay.NoInternetFragment;

import progress.ConnectingFragment;

import res.Drawables;
import res.LayoutIds;
import res.ViewIds;

public final class AuthDisconnectedFragment extends AdFragment {

    public AuthDisconnectedFragment() {
        super(false, Drawables.disconnected);
    }

    @Override
    public Fragment createContentFragment(ConnectionStateFragment.DialogReason dialog) {
        // A null reason throws NullPointerException at the switch. NO_USER, KICKED and LOG_OUT are
        // reasons this screen refuses to show, so they throw IllegalStateException.
        switch (dialog) {
            case NO_INTERNET: {
                return new NoInternetFragment(LayoutIds.noInternet, ViewIds.noInternetSettings, ViewIds.noInternetRetry);
            }
            case MAINTENANCE: {
                return new MaintenanceFragment(LayoutIds.maintenance, ViewIds.maintenanceClose, ViewIds.maintenanceReconnect);
            }
            case CONNECTING: {
                return new ConnectingFragment();
            }
            case NO_USER:
            case KICKED:
            case LOG_OUT: {
                throw new IllegalStateException();
            }
        }
        // Reached only by a reason constant that no case names.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, after the superclass has handled it.
        getConnectionKeeper().start();
    }
}
