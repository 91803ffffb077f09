package app.auth.external;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ui.loading.FadeInDrawable;

public final class DimBackgroundRunnable implements Runnable {

    final View view;

    public DimBackgroundRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Alpha 124 of 255 gives black at about 49% opacity, wrapped in a FadeInDrawable.
        view.setBackground(new FadeInDrawable(new ColorDrawable(Color.argb(124, 0, 0, 0)), 0L, false, 6, null));
    }
}
