/*
 * Update screen built on ApkInstallActivity with ActivityConfig.INSTANCE; once the base onCreate
 * has run, it shows an UpdateLogoFragment.
 */
package com.fenbeza.smartbackgammon.update;

import android.os.Bundle;

import app.update.ApkInstallActivity;
import config.ActivityConfig;
import app.update.logo.UpdateLogoFragment;

public final class BgUpdateActivity extends ApkInstallActivity {
    public BgUpdateActivity() {
        super(ActivityConfig.INSTANCE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(new UpdateLogoFragment());
    }
}
