/*
 * Routes in-app links of the form "app/<host>/<path>?query" to handlers registered by route key.
 * navigate turns the link into a parameter map that holds the query values plus "path" and
 * "referrer" entries. It then calls the handler for host plus path, or the root handler when that
 * key has none, passing the map and a completion callback. Handlers are registered through a
 * Registrar that callers get from withRegistrar or invoke.
 */
package app.core2;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.ui.state.IndexedArrayMap;
import app.ui.state.PairMapKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlRouter implements GuestModule, AppLinkHandler {
    private final IndexedArrayMap handlers = new IndexedArrayMap();
    private final String root = "";

    public static void navigateWithDefaults(UrlRouter urlRouter, String str, long j, Function0 supplier, int i, Object obj) {
        // Mask bit 2 sets referrer 0 and bit 4 sets the no-op callback; navigate(url) passes mask
        // 6, which uses both and replaces the null before navigate checks it.
        if ((i & 2) != 0) {
            j = 0;
        }
        if ((i & 4) != 0) {
            supplier = NoOpAction.INSTANCE;
        }
        urlRouter.navigate(str, j, supplier);
    }

    /**
     * Kotlin callers leave out the referrer and the callback: referrer 0, no callback.
     */
    public final void navigate(String url) {
        navigateWithDefaults(this, url, 0L, null, 6, null);
    }

    public static final IndexedArrayMap getHandlers(UrlRouter urlRouter) {
        return urlRouter.handlers;
    }

    /**
     * Each call gets a new Registrar, but all registrars write into the same handlers map.
     */
    public final void withRegistrar(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        block.invoke(new Registrar());
    }

    @Override
    public final void invoke(Function1 block) {
        withRegistrar(block);
    }

    public final void navigate(String url, long referrerId, Function0 callback) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The prefix check is case-sensitive; any other url throws IllegalStateException carrying
        // the url.
        if (!StringsKt.startsWith(url, "app/", false)) {
            throw new IllegalStateException(url.toString());
        }
        Uri uri = Uri.parse("app://" + url.substring("app/".length()));
        Iterable<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "getQueryParameterNames(...)");
        Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10));
        Iterator it = queryParameterNames.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            Intrinsics.checkNotNull(key);
            String queryParameter = uri.getQueryParameter(key);
            // A null value is stored as an empty value; for a repeated name only the first value
            // is kept, since getQueryParameter returns the first.
            pairs.add(TuplesKt.to(key, queryParameter == null ? "" : queryParameter));
        }
        IndexedArrayMap routeParams = new IndexedArrayMap();
        routeParams.putAll(PairMapKt.toArrayMap((List) pairs));
        // For the example above, the route key is "lobby/table".
        String routeKey = uri.getHost() + uri.getPath();
        Object rootHandler = handlers.get(this.root);
        // Set after the query values are added, so a query parameter named path or referrer is
        // overwritten.
        routeParams.setValue("path", routeKey);
        // A referrerId of 42 gives "notif?id=42", while 0 yields an empty string.
        routeParams.setValue("referrer", referrerId != 0 ? "notif?id=" + referrerId : "");
        // Routes without a registered handler fall back to the root handler
        Function2 handler = (Function2) handlers.getOrDefault(routeKey, rootHandler);
        handler.invoke(routeParams, callback);
    }

    @Override
    public void onReset() {
        GuestModule.DefaultImpls.onReset(this);
    }

    @Override
    public void initialize(Context context, List services) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(services, "services");
    }

    @Override
    public String[] getServiceNames() {
        return GuestModule.DefaultImpls.noServices(this);
    }

    public final class Registrar implements AppLinkHandler.Registrar {
        public final void registerRoot(Function2 value) {
            Intrinsics.checkNotNullParameter(value, "value");
            handlers.setValue(UrlRouter.this.root, value);
        }

        @Override
        public final void fallback(Function2 urlHandler) {
            registerRoot(urlHandler);
        }

        /**
         * Registering the same key again replaces the earlier handler.
         */
        public final void register(String str, Function2 urlHandler) {
            Intrinsics.checkNotNullParameter(str, "<this>");
            Intrinsics.checkNotNullParameter(urlHandler, "urlHandler");
            handlers.setValue(str, urlHandler);
        }
    }

}
