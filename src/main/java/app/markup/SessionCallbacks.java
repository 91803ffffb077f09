package app.markup;

/**
 * Callback surface for session lifecycle events.
 */
public interface SessionCallbacks {

    void onCancel();

    void onAttach(PageView page);

    void onDetach(PageView page);

    boolean isReady();

    void onReset();

    void onResult(PageView page, boolean state);

    void onClose();

    /** A page request went out; the page waits for its result. */
    void onLoadStarted();
}
