/*
 * Biometric check screen that only supplies its layout id to the base activity.
 */
package com.fenbeza.smartbackgammon.main;

import com.fenbeza.coreapp.BiometricActivity;

import res.LayoutIds;

public final class FingerprintCheckActivity extends BiometricActivity {

    public FingerprintCheckActivity() {
        super(LayoutIds.fingerprintCheck);
    }
}
