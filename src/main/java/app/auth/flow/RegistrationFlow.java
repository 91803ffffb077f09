/*
 * A ContentScreen that shows a new PasswordRecoveryFragment with the secondary enter and exit
 * animations, completing on child attach or detach as ContentScreen decides.
 */
package app.auth.flow;

import app.auth.fragments.PasswordRecoveryFragment;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.AttrIds;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationFlow extends ContentScreen {
    public RegistrationFlow(AuthFlow authNavigator) {
        super(authNavigator, new ScreenResources(AttrIds.secondaryEnter, AttrIds.secondaryExit), new PasswordRecoveryFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
    }
}
