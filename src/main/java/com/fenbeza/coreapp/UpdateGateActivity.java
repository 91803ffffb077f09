/*
 * Screen for an available update, built from the UpdateInfo bundle that IntentLauncher.startUpdate
 * puts in the intent. It overrides back navigation: a mandatory update closes the whole task,
 * while an optional one relaunches the app with a saved session or opens sign-in, both with the
 * update check skipped. Subclasses show their content through showFragment.
 */
package com.fenbeza.coreapp;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.account.UpdateInfo;
import app.core2.AuthSession;
import app.core2.LocalizedActivity;
import app.bridge.StringIds;
import app.bridge.ViewIds;
import core.AppCore;

public abstract class UpdateGateActivity extends LocalizedActivity {
    private UpdateInfo updateInformation;

    public UpdateGateActivity() {
        super(StringIds.updateScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCore is attached before super.onCreate runs.
        AppCore.INSTANCE.attach(this);
        super.onCreate(savedInstanceState);
        // requireNonNull throws NullPointerException if the activity was started without the "u.i"
        // bundle.
        updateInformation = UpdateInfo.FACTORY.fromBundle(Objects.requireNonNull(getIntent().getBundleExtra("u.i")));

        /**
         * Back press is intercepted.
         * If update is mandatory, we can't go anywhere, otherwise relaunch the app or redirect to auth view.
         */
        OnBackPressedDispatcherKt.addCallback(getOnBackPressedDispatcher(), this, true, new Function1<OnBackPressedCallback, Unit>() {
            public final void onBack(OnBackPressedCallback callback) {
                UpdateGateActivity.handleBack(UpdateGateActivity.this);
            }

            @Override
            public Unit invoke(OnBackPressedCallback callback) {
                onBack(callback);
                return Unit.INSTANCE;
            }
        });
    }

    private static void handleBack(UpdateGateActivity activity) {
        activity.navigateAfterUpdateCheck();
    }

    /**
     * An optional update with a saved login source (anything but NONE) relaunches through the
     * launcher with no credentials; with none, it opens auth with showLogin false. Either way
     * finishAffinity then closes this task.
     */
    private void navigateAfterUpdateCheck() {
        if (getUpdateInformation().isMandatory()) {
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else {
            AuthSession.LoginSource storedLoginSource = AuthSession.Companion.getSavedSource(this);

            if (storedLoginSource != AuthSession.LoginSource.NONE) {
                CoreApplication.IntentLauncher
                        .relaunchWithSessionDefaults(CoreApplication.launcher,
                                this, true, null, null, 12, null);
            } else {
                CoreApplication.IntentLauncher
                        .startAuthDefaults(CoreApplication.launcher,
                                this, true, false, 4, null);
            }
            androidx.core.app.ActivityCompat.finishAffinity(this);
        }
    }

    public final UpdateInfo getUpdateInformation() {
        UpdateInfo updateInfo = updateInformation;
        if (updateInfo != null)
            return updateInfo;
        // This call always throws, so the null return is never reached; reading before onCreate
        // fails here.
        Intrinsics.throwUninitializedPropertyAccessException("updateInformation");
        return null;
    }

    protected final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(ViewIds.fragmentContainer, fragment);
        // Adds rather than replaces, so repeated calls stack fragments in the container; commitNow
        // applies the change before returning.
        fragmentTransaction.commitNow();
    }
}
