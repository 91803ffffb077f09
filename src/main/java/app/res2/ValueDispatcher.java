package app.res2;

/**
 * When run, this hands the stored value to ParentViewBuilder.dispatchValue, with null as the first
 * argument.
 */
public final class ValueDispatcher implements Runnable {
        public final Object value;

        public ValueDispatcher(final Callback callback, final Object value) {
            this.value = value;
        }

        @Override
        public final void run() {
            ParentViewBuilder.dispatchValue(null, value);
        }
    }
