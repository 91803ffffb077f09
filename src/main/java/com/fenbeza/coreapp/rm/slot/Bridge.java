package com.fenbeza.coreapp.rm.slot;

import kotlin.jvm.internal.Intrinsics;
import functional.UnaryFunction;


import android.webkit.JavascriptInterface;

import annotation.Keep;

final class Bridge {
    private final UnaryFunction callback;

    public Bridge(UnaryFunction onCheckResultCallback) {
        Intrinsics.checkNotNullParameter(onCheckResultCallback, "onCheckResultCallback");
        this.callback = onCheckResultCallback;
    }

    @JavascriptInterface
    @Keep
    public final void onCheckResult(boolean validationResult) {
        // Page script calls this, and JavascriptInterface methods run off the UI thread. The
        // callback runs on that same thread.
        this.callback.invoke(Boolean.valueOf(validationResult));
    }
}
