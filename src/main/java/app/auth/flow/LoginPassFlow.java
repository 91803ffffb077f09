/*
 * A ContentScreen showing a RegisterFragment3 built from a login/password pair and the flag z,
 * with the primary enter and exit animations.
 */
package app.auth.flow;


import kotlin.Pair;
import app.auth.fragments.RegisterFragment3;
import app.auth2.AuthFlow;
import app.auth2.ScreenResources;
import app.bridge.AttrIds;

import kotlin.jvm.internal.Intrinsics;

public final class LoginPassFlow extends ContentScreen {
    public LoginPassFlow(AuthFlow authNavigator, Pair loginPass, boolean z) {
        // Both pair components are cast to String before the null checks below run, so a null pair
        // or a non-String component fails here.
        super(authNavigator, new ScreenResources(AttrIds.primaryEnter, AttrIds.primaryExit), RegisterFragment3.Companion.newInstance((String) loginPass.getFirst(), (String) loginPass.getSecond(), z));

        Intrinsics.checkNotNullParameter(authNavigator, "authNavigator");
        Intrinsics.checkNotNullParameter(loginPass, "loginPass");
    }
}
