/*
 * Receives an operation's outcome: a result on success, or an exception on failure.
 */
package app.res2;

public interface Callback {
    void onSuccess(final Object result);

    void onError(final Exception error);
}
