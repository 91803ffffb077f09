/*
 * Immutable value holding an error's text, a retryable flag and a timestamp; the constructor
 * throws on a null text, while the timestamp may be any long.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInfo {
    private final long timestamp;
    private final boolean isRetryable;
    private final String errorText;

    public ErrorInfo(long timestamp, boolean isRetryable, String errorText) {
        Intrinsics.checkNotNullParameter(errorText, "errorText");
        this.timestamp = timestamp;
        this.isRetryable = isRetryable;
        this.errorText = errorText;
    }

    public final String getErrorText() {
        return this.errorText;
    }

    public final boolean isRetryable() {
        return this.isRetryable;
    }

    /**
     * Gives Object's default class-and-hash form, not the fields.
     */
    public String toString() {
        return super.toString();
    }
}
