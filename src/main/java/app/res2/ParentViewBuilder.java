package app.res2;

import functional.Supplier;

/**
 * Hands a result to a Callback; the dispatchers (ExceptionDispatcher, ValueDispatcher,
 * ResultDispatcher) run these where the result is to be heard.
 */
final class ParentViewBuilder {
    private ParentViewBuilder() {
    }

    static void dispatchError(Exception error, Callback callback) {
        callback.onError(error);
    }

    static void dispatchValue(Callback callback, Object value) {
        callback.onSuccess(value);
    }

    // The supplier's exception goes to onError, its result to onSuccess.
    static void dispatchResult(Supplier supplier, Callback callback) {
        Object result;
        try {
            result = supplier.get();
        } catch (Exception error) {
            callback.onError(error);
            return;
        }
        callback.onSuccess(result);
    }
}
