/*
 * Supplies ACRA with the report sender. It is always enabled, and each create call returns a new
 * ErrorReporter. The context and config are only null-checked.
 */
package com.fenbeza.coreapp.rm.acra;


import kotlin.jvm.internal.Intrinsics;
import org.acra.config.CoreConfiguration;

import android.content.Context;

import androidx.annotation.Keep;

import org.acra.sender.ReportSenderFactory;

@Keep
public final class ReporterFactory implements ReportSenderFactory {
    @Keep
    public ReporterFactory() {
    }

    @Override
    public ErrorReporter create(Context context, CoreConfiguration config) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        // Instances hold no state, since ErrorReporter keeps its data in the dump file.
        return new ErrorReporter();
    }

    @Override
    public boolean enabled(CoreConfiguration config) {
        Intrinsics.checkNotNullParameter(config, "config");
        return true;
    }
}
