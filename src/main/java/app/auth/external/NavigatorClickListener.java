package app.auth.external;

import android.view.View;

import app.auth2.AuthFlow;

/**
 * Opens forgot password on the AuthFlow captured when this listener was built.
 */
public final class NavigatorClickListener implements View.OnClickListener {
    final AuthFlow navigator;

    public NavigatorClickListener(AuthFlow authFlow) {
        this.navigator = authFlow;
    }

    @Override
    public final void onClick(View view) {
        navigator.openForgotPassword();
    }
}
