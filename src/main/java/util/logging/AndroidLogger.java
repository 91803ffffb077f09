/*
 * Logger that passes each call unchanged to the matching android.util.Log method (w, i, e, v or d)
 * and returns that method's int result.
 */
package util.logging;

import android.util.Log;

public final class AndroidLogger implements util.logging.Logger {

    @Override
    public int warn(String tag, Throwable throwable) {
        // Uses the Log.w overload that takes a throwable and no message.
        return Log.w(tag, throwable);
    }

    @Override
    public int warn(String tag, String msg) {
        return Log.w(tag, msg);
    }
    @Override
    public int warn(String tag, String msg, Throwable throwable) {
        return Log.w(tag, msg, throwable);
    }
    @Override
    public int info(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int verbose(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int error(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

}
