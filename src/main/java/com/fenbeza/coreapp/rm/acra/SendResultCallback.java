/*
 * Receives the result of an uploaded crash report. It first lets ErrorReporter delete the dump on
 * code 200, then reports success to the caller's callback as a Boolean.
 */
package com.fenbeza.coreapp.rm.acra;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import app.requests.SendCrashReportRequest;

final class SendResultCallback extends Lambda implements Function1 {
    final Context context;
    final Function1 callback;

    SendResultCallback(Context context, Function1 callback) {
        super(1);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast, so anything other than a SendCrashReportRequest throws
        // ClassCastException here.
        onSendResult((SendCrashReportRequest) obj);
        return Unit.INSTANCE;
    }

    public final void onSendResult(SendCrashReportRequest result) {
        Intrinsics.checkNotNullParameter(result, "it");
        ErrorReporter.Companion.handleSendResult(ErrorReporter.Companion, this.context, result);
        // Runs after the deletion attempt, so a true result means the dump was already targeted
        // for removal.
        callback.invoke(Boolean.valueOf(result.getResponseCode() == 200));
    }
}
