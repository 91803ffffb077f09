/*
 * Records an error text next to the timestamp that TimedState keeps; the text is checked non-null
 * only after the super call has stored the time.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends TimedState {
    private final String errorText;

    public ErrorState(long timeStamp, String errorText) {
        super(timeStamp, null);
        Intrinsics.checkNotNullParameter(errorText, "errorText");
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
