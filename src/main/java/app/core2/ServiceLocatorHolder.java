package app.core2;

/**
 * Implemented by the Application. It keeps one locator per live activity; the current one is the
 * locator of the activity created last.
 */
public interface ServiceLocatorHolder<T extends ServiceLocator> {

    T currentActivity();

    // Callers read the current locator under these names too; each returns currentActivity().

    default T get() {
        return currentActivity();
    }

    default T getLocator() {
        return currentActivity();
    }

    default T getServiceLocator() {
        return currentActivity();
    }

    default T getCurrentActivity() {
        return currentActivity();
    }
}
