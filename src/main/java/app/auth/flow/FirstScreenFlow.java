/*
 * A ContentScreen whose content is a RegisterFragment2 created with launch source FIRST_SCREEN.
 * The caller supplies the animations, and completion follows ContentScreen's attach and detach
 * rules.
 */
package app.auth.flow;

import app.auth.fragments.RegisterFragment2;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;

import kotlin.jvm.internal.Intrinsics;

public final class FirstScreenFlow extends ContentScreen {
    public FirstScreenFlow(AuthFlow authNavigator, ScreenResources animation) {
        super(authNavigator, animation, RegisterFragment2.Companion.create(RegisterFragment2.LaunchSource.FIRST_SCREEN));
        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
