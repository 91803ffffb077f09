/*
 * Exposes one method to page JavaScript that passes a boolean check result to the callback given
 * at construction.
 */
package com.fenbeza.coreapp.rm.slot;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;


import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

final class Bridge {
    private final Function1<? super Boolean, ?> callback;

    public Bridge(Function1<? super Boolean, ?> onCheckResultCallback) {
        Intrinsics.checkNotNullParameter(onCheckResultCallback, "onCheckResultCallback");
        this.callback = onCheckResultCallback;
    }

    /**
     * Called from WebView script on WebView's own background thread, so the callback runs off the
     * main thread.
     */
    @JavascriptInterface
    @Keep
    public final void onCheckResult(boolean validationResult) {
        this.callback.invoke(Boolean.valueOf(validationResult));
    }
}
