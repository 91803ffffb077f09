package app.res2;

/**
 * When run, this hands the stored exception to ParentViewBuilder.dispatchError, for the callback
 * given.
 */
public final class ExceptionDispatcher implements Runnable {
        public final Exception error;
        private final Callback callback;

        public ExceptionDispatcher(final Exception error, final Callback callback) {
            this.error = error;
            this.callback = callback;
        }

        @Override
        public final void run() {
            ParentViewBuilder.dispatchError(error, callback);
        }
    }
