package app.log;

import V4.Function0;

import W4.Lambda;

/**
 * Factory given to Log2's logger; a() builds a new ThreadLogBuilder on each call.
 */
final class LoggerInitializer extends Lambda implements Function0 {
    public static final LoggerInitializer instance = new LoggerInitializer();

    @Override // V4.Function0
    public final ThreadLogBuilder a() {
        return new ThreadLogBuilder();
    }

    LoggerInitializer() {
        super(0);
    }
}
