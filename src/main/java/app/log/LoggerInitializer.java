/*
 * The initializer Log2's lazy holder calls to create the main-thread ThreadLogBuilder. Each invoke
 * builds a new one.
 */
package app.log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;



final class LoggerInitializer extends Lambda implements Function0 {
    public static final LoggerInitializer instance = new LoggerInitializer();

    @Override // kotlin.jvm.functions.Function0
    public final ThreadLogBuilder invoke() {
        return new ThreadLogBuilder();
    }

    LoggerInitializer() {
        super(0);
    }
}
