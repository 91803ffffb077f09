package com.fenbeza.coreapp.rm.acra;

import W4.n_2;

import W5.h_2;

import android.content.Context;

import f.a_2;

import org.acra.sender.ReportSenderFactory;

@a_2
public final class ReporterFactory implements ReportSenderFactory {
    @a_2
    public ReporterFactory() {
    }

    /**
     * The config is ignored; each call returns a new ErrorReporter.
     */
    @Override
    public ErrorReporter create(Context context, h_2 config) {
        n_2.f(context, "context");
        n_2.f(config, "config");
        return new ErrorReporter();
    }

    @Override
    public boolean enabled(h_2 config) {
        n_2.f(config, "config");
        // Sending is never switched off by configuration.
        return true;
    }
}
