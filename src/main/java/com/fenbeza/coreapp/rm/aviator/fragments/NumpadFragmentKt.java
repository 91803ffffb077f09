/*
 * Prepares an AviatorNumpadFragment. It attaches default process-id arguments through
 * AnimatedFragment.args, then applies the given Config to the returned instance.
 */
package com.fenbeza.coreapp.rm.aviator.fragments;


import kotlin.jvm.internal.Intrinsics;
import app.bridge.AnimatedFragment;

public abstract class NumpadFragmentKt {
    public static final AviatorNumpadFragment configure(AviatorNumpadFragment fragment, AviatorNumpadFragment.Config config) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(config, "config");
        // The config is applied to the fragment that attachProcessIdDefault returns, cast to
        // AviatorNumpadFragment, and that instance is what the caller receives.
        AviatorNumpadFragment avionic = (AviatorNumpadFragment) AnimatedFragment.FragmentArgs.attachProcessIdDefault(AnimatedFragment.args, fragment, 0, 2, null);
        AviatorNumpadFragment.Companion.applyConfig(avionic, config);
        return avionic;
    }
}
