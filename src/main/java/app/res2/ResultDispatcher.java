package app.res2;

import functional.Supplier;

/**
 * When run, this hands the stored supplier to ParentViewBuilder.dispatchResult, for the error
 * callback given.
 */
public final class ResultDispatcher implements Runnable {
        public final Supplier callback;
        private final Callback errorCallback;

        public ResultDispatcher(final Supplier callback, final Callback errorCallback) {
            this.callback = callback;
            this.errorCallback = errorCallback;
        }

        @Override
        public final void run() {
            ParentViewBuilder.dispatchResult(callback, errorCallback);
        }
    }
