/*
 * The destination for a finished entry: priority, tag, text and an optional throwable.
 */
package app.log;

public interface LogOutput {
    void println(int i, String str, String str2, Throwable th);
}
