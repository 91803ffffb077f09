package app.res2;

/**
 * When run, this hands the stored exception to ParentViewBuilder.dispatchError, with null as the
 * second argument.
 */
public final class ExceptionDispatcher implements Runnable {
        public final Exception error;

        public ExceptionDispatcher(final Exception error, final Callback callback) {
            this.error = error;
        }

        @Override
        public final void run() {
            ParentViewBuilder.dispatchError(error, null);
        }
    }
