package app.markup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds child views. addView takes an insertion index into the container.
 */
public interface ViewHost {
    ViewGroup getRoot();

    /** The group the pages go in; the root unless the host says otherwise. */
    default ViewGroup getContainer() {
        return getRoot();
    }

    ViewGroup.LayoutParams getLayoutParams();

    void addPageView(View view, int index);

    void removeView(View view);
}
