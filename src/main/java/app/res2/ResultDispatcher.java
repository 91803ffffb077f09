package app.res2;

import functional.Supplier;

/**
 * When run, this hands the stored supplier to ParentViewBuilder.dispatchResult, with null as the
 * second argument.
 */
public final class ResultDispatcher implements Runnable {
        public final Supplier callback;

        public ResultDispatcher(final Supplier callback, final Callback errorCallback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
            ParentViewBuilder.dispatchResult(callback, null);
        }
    }
