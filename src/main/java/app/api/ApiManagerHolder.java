/*
 * Wraps a single ApiManager, rejecting null at construction and keeping it in a final private
 * field.
 */
package app.api;


import kotlin.jvm.internal.Intrinsics;
import app.manager.ApiManager;

public final class ApiManagerHolder {
    private final ApiManager apiManager;

    public ApiManagerHolder(ApiManager apiManager) {
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.apiManager = apiManager;
    }
}
