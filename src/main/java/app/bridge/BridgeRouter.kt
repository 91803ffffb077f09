/*
 * Routes each action request to a handler chosen by its ActionType, and reports results back
 * through the caller's callback as (type, request, payload). Icons and images are fetched through
 * the image protocol and packed into a BinaryNpItem by sendResult. Pages go through the request
 * protocol with the view size in dp. URLs open in a custom tab, an external browser or the
 * built-in portal screen. Session, logout and quit actions act on services and send no result.
 * Both loaders belong to this router and are closed only in dispose.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.markup.ActionHandler
import app.markup.ActionType
import app.markup.BinaryNpItem
import app.markup.BooleanAction
import app.markup.EmptyNpItem
import app.markup.Viewport
import app.markup.ViewportData
import app.network.PortalImageProtocol
import app.network.PortalRequestProtocol
import app.ui.state.Disposable
import app.ui.state.IndexedArrayMap
import app.util.ContextExtensionsKt
import app.util.DimensionKt
import player.CachedImage
import player.HeadersResponse
import player.Identifier
import player.PortalRequest

class BridgeRouter(private val context: Context) : ActionHandler, Disposable {
    private val pageLoader = PortalRequestProtocol(context)
    /**
     * Serves both icons and images; the Identifier flag set at enqueue time tells them apart when
     * the result returns.
     */
    private val resourceLoader = PortalImageProtocol(context)
    // Handler for each action type
    private val dispatcher = IndexedArrayMap(
        ActionType.ICON to ::loadIcon,
        ActionType.IMAGE to ::loadImage,
        ActionType.PAGE to ::requestPage,
        ActionType.CLOSE_SESSION to ::closeSession,
        ActionType.HTTP to ::loadHttp,
        ActionType.HTTP_BUILTIN to ::openHttpInternal,
        ActionType.LOGOUT to ::logout,
        ActionType.QUIT to ::quit,
        ActionType.APP to ::handleAppLink,
        ActionType.SMS to ::doSms
    )

    /**
     * Looks up the handler for type and casts the untyped callback to the three-argument form
     * every handler takes; the cast is unchecked, so a callback with other parameter types fails
     * only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun doRequest(type: ActionType, request: String, viewSize: Point, callback: Function3<*, *, *, *>) {
        dispatcher[type].invoke(request, viewSize, callback as (ActionType, String, Any?) -> Unit)
    }

    /**
     * Closes both loaders this router created.
     */
    override fun dispose() {
        pageLoader.close()
        resourceLoader.close()
    }

    /**
     * Enqueues with the flag set to true, which sendResult turns back into ActionType.ICON; the
     * view size is unused.
     */
    private fun loadIcon(request: String, _def_viewSize: Point, callback: (ActionType, String, Any?) -> Unit) {
        resourceLoader.enqueue(
            Identifier(true, request),
            { item, data ->
                sendResult(item as Identifier, data as CachedImage?, callback)
            }
        )
    }

    /**
     * Clears the navigator stack, then resets portal settings; the callback is never invoked for
     * this action.
     */
    private fun closeSession(_def_request: String, _def_viewSize: Point, _def_callback: (ActionType, String, Any?) -> Unit) {
        context.getServiceLocator().getScreenNavigator().run {
            clearStack()
            context.getServiceLocator().getPortalSettings().reset()
        }
    }

    private fun isChromeInstalled(): Boolean {
        return ContextExtensionsKt.isPackageInstalled(context, "com.android.chrome")
    }

    private fun openCustomTab(
        request: String,
        onResponse: (ActionType, String, Any?) -> Unit
    ) {
        // A failure to build or launch the tab is swallowed, and the callback below still reports
        // the URL with an empty item.
        runCatching {
            CustomTabsIntent.Builder().apply {
                setStartAnimations(context, R.anim.tab_enter, android.R.anim.fade_out)
                setExitAnimations(context, android.R.anim.fade_in, R.anim.tab_exit)
            }.build().launchUrl(context, Uri.parse(request))
        }
        onResponse(ActionType.HTTP, request, EmptyNpItem())
    }

    private fun openExternalBrowser(
        request: String,
        onResponse: (ActionType, String, Any?) -> Unit
    ) {
        // NEW_TASK is needed because startActivity from a non-activity Context requires it on
        // Android.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching {
            context.startActivity(intent)
        }
        onResponse(ActionType.HTTP, request, EmptyNpItem())
    }

    private fun openBuiltinBrowser(
        request: String,
        onResponse: (ActionType, String, Any?) -> Unit
    ) {
        // The result is reported as ActionType.HTTP, even though this path serves HTTP_BUILTIN.
        context.getServiceLocator().getScreenNavigator().openPortal(request, "")
        onResponse(ActionType.HTTP, request, EmptyNpItem())
    }

    private fun loadHttp(
        request: String,
        def_viewSize: Point,
        callback: (ActionType, String, Any?) -> Unit
    ) {
        // Prefers a custom tab when that browser package is present; otherwise any app handling
        // ACTION_VIEW gets the URL.
        if (!isChromeInstalled()) {
            openExternalBrowser(request, callback)
        } else {
            openCustomTab(request, callback)
        }
    }

    private fun openHttpInternal(
        request: String,
        def_viewSize: Point,
        callback: (ActionType, String, Any?) -> Unit
    ) {
        openBuiltinBrowser(request, callback)
    }

    private fun logout(request: String, def_viewSize: Point, callback: (ActionType, String, Any?) -> Unit) {
        // Signs out the auth session before ending the connection; no result is sent to the
        // callback.
        context.getServiceLocator().getAuthSession().logout()
        // Ends the signed-in link: the main screen then shows the no-user state, which opens sign-in.
        context.getServiceLocator().getConnectionManager().logout()
    }

    private fun quit(request: String, def_viewSize: Point, callback: (ActionType, String, Any?) -> Unit) {
        // Finishes through the current activity's navigator; no result is sent back.
        context.getCoreApplication().currentActivity().getScreenNavigator().finish()
    }

    private fun handleAppLink(request: String, def_viewSize: Point, callback: (ActionType, String, Any?) -> Unit) {
        // The callback fires only from the router's completion block, reporting APP with an empty
        // item.
        context.getServiceLocator().getUrlRouter().navigate(request, 0L) {
            callback(ActionType.APP, request, EmptyNpItem())
        }
    }

    private fun requestPage(request: String, viewSize: Point, callback: (ActionType, String, Any?) -> Unit) {
        // Throws if portal settings hold no loader, so page requests need one to be configured
        // first.
        val service = context.getServiceLocator().getPortalSettings().getLoader()!!
        pageLoader.enqueue(PortalRequest(
            request,
            service.popPageRef(request),
            ViewportData(
                Viewport(
                    DimensionKt.pxToDp(viewSize.x),
                    DimensionKt.pxToDp(viewSize.y)
                )
            )
        ), callback = block@ { req, result ->
            if (result == null) {
                // A null result cancels the request by its portal URL and returns, so the caller
                // gets no callback on failure.
                service.cancelRequest((req as PortalRequest).portalUrl)
                return@block
            }
            @Suppress("UNCHECKED_CAST")
            service.applyHeaders((result as HeadersResponse).headers as IndexedArrayMap<String, String>)
            callback.invoke(ActionType.PAGE, request, result.response)
        })
    }

    private fun loadImage(
        request: String,
        def_viewSize: Point,
        callback: (ActionType, String, Any?) -> Unit
    ) {
        resourceLoader.enqueue(
            Identifier(false, request),
            { item, data ->
                sendResult(item as Identifier, data as CachedImage?, callback)
            }
        )
    }

    private fun doSms(request: String, def_viewSize: Point, callback: (ActionType, String, Any?) -> Unit) {
        // Always answers with BooleanAction(false) and sends nothing.
        callback(ActionType.SMS, request, BooleanAction(false))
    }

    private fun sendResult(
        item: Identifier,
        data: CachedImage?,
        onSend: (ActionType, String, Any?) -> Unit
    ) {
        // Missing or empty cached data still yields an answer, with null data and time 0L, so
        // every fetch reaches the callback.
        val extra = if(data?.hasImageData() == true) {
            BinaryNpItem(item.isActive, item.value, data.imageData, data.time)
        } else {
            BinaryNpItem(item.isActive, item.value, null, 0L)
        }
        // True, set in loadIcon, reports ICON; false, set in loadImage, reports IMAGE.
        onSend(if(item.isActive) ActionType.ICON else ActionType.IMAGE, item.value, extra)
    }
}
