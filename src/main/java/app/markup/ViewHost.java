package app.markup;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds child views. addView takes an insertion index into the container.
 */
public interface ViewHost {
    ViewGroup getContainer();

    ViewGroup.LayoutParams getLayoutParams();

    void addView(View view, int index);

    void removeView(View view);
}
