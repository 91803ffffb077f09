/*
 * A screen that posts FadeOutRunnable half a second after its view is created; that runnable
 * animates the view away and then removes this fragment.
 */
package auth;

import app.bridge.StringIds;
import app.screen.BaseScreenFragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedFragment extends BaseScreenFragment {
    public DelayedFragment() {
        super(StringIds.delayedScreen, false, 2, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs on the UI thread 500 ms later, with this view and fragment handed to the runnable.
        view.postDelayed(new FadeOutRunnable(view, this), 500L);
    }
}
