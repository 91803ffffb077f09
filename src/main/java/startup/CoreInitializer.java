package startup;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hook that the sign-in and update screens call before super.onCreate, so whatever it puts in
 * place is there before the base class runs and before restored fragments are recreated. Nothing
 * in the app reads anything it would install, so it only checks its argument.
 */
public final class CoreInitializer {
    private CoreInitializer() {
    }

    public static final void install(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
