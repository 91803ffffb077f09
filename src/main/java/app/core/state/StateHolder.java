package app.core.state;

import android.view.View;

/**
 * A view state of a StateView: the model state it shows and, where it has one, the child view
 * that shows it.
 */
public interface StateHolder {

    Object getState();

    default View getView() {
        return null;
    }
}
