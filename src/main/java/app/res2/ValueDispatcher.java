package app.res2;

/**
 * When run, this hands the stored value to ParentViewBuilder.dispatchValue, for the callback given.
 */
public final class ValueDispatcher implements Runnable {
        public final Object value;
        private final Callback callback;

        public ValueDispatcher(final Callback callback, final Object value) {
            this.value = value;
            this.callback = callback;
        }

        @Override
        public final void run() {
            ParentViewBuilder.dispatchValue(callback, value);
        }
    }
