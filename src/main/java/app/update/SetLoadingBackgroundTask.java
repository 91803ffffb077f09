/*
 * Runnable that gives a view a new FadeInDrawable background when run, used after a short delay by
 * UnknownSourcesDialog.
 */
package app.update;

import android.view.View;

import app.ui.loading.FadeInDrawable;

public final class SetLoadingBackgroundTask implements Runnable {
    final View view;

    public SetLoadingBackgroundTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setBackground(new FadeInDrawable(null, 0L, false, 7, null));
    }
}
