/*
 * A ContentScreen that shows a new RegisterFragment for each instance, animated with the primary
 * enter and exit resources.
 */
package app.auth.flow;

import app.auth.fragments.RegisterFragment;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.AttrIds;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFlow extends ContentScreen {
    public LoginFlow(AuthFlow authNavigator) {
        super(authNavigator, new ScreenResources(AttrIds.primaryEnter, AttrIds.primaryExit), new RegisterFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
    }
}
