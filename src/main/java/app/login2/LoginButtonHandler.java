/*
 * Common contract for the social sign-in button handlers: add a button, forward activity results
 * and stop its spinner.
 */
package app.login2;

import android.content.Intent;
import android.view.ViewGroup;

import app.ui.state.StateHandler;

public interface LoginButtonHandler extends StateHandler {
    @Override
    void start();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    void stopLoading();

    void addButton(ViewGroup viewGroup);

    public abstract class LoginDefaults {
        /**
         * Does nothing; start implementations may delegate here.
         */
        public static void start(LoginButtonHandler handler) {
        }
    }
}
