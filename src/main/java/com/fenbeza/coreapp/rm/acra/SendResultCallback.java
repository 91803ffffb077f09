package com.fenbeza.coreapp.rm.acra;

import H4.x_2;

import V4.l_2;

import W4.n_2;
import W4.o_2;

import android.content.Context;

import app.requests.SendCrashReportRequest;

final class SendResultCallback extends o_2 implements l_2 {
    final Context context;
    final l_2 callback;

    SendResultCallback(Context context, l_2 callback) {
        super(1);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object o(Object obj) {
        onSendResult((SendCrashReportRequest) obj);
        return x_2.a;
    }

    /**
     * On success the dump is deleted before the caller is told; the callback gets true only when
     * the response code is 200.
     */
    public final void onSendResult(SendCrashReportRequest result) {
        n_2.f(result, "it");
        ErrorReporter.Companion.handleSendResult(ErrorReporter.Companion, this.context, result);
        callback.o(Boolean.valueOf(result.getResponseCode() == 200));
    }
}
