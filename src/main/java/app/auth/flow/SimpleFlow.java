/*
 * A ContentScreen that shows a new LoginFragment using animations the caller supplies; completion
 * follows ContentScreen's attach and detach rules.
 */
package app.auth.flow;

import app.auth.fragments.LoginFragment;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleFlow extends ContentScreen {
    public SimpleFlow(AuthFlow authNavigator, ScreenResources animation) {
        super(authNavigator, animation, new LoginFragment());
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
