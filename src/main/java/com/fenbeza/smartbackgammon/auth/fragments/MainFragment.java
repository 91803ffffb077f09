/*
 * Shows a banner fragment whose view, once created, gets a default toolbar item placed in its
 * fragment container through the child fragment manager.
 */
package com.fenbeza.smartbackgammon.auth.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bridge.ViewIds;

import app.auth2.BannerFragment;

import app.ui.DefaultToolbarItem;

public final class MainFragment extends BannerFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager child = getChildFragmentManager();
        FragmentTransaction transaction = child.beginTransaction();
        // replace first removes whatever is in the container, so a recreated view still ends with
        // one toolbar item; commit applies the change later rather than at once.
        transaction.replace(ViewIds.fragmentContainer, new DefaultToolbarItem());
        transaction.commit();
    }
}
