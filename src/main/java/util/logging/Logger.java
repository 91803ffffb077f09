/*
 * Logging interface with Android-style levels; each method takes a tag plus a message, a throwable
 * or both, and returns an int as android.util.Log does.
 */
package util.logging;

public interface Logger {
    int warn(String tag, Throwable throwable);
    int warn(String tag, String msg);
    int warn(String tag, String msg, Throwable throwable);

    int info(String tag, String msg);

    int error(String tag, String msg);

    int verbose(String tag, String msg);

    int error(String tag, String msg, Throwable tr);
    int debug(String tag, String msg);
}
