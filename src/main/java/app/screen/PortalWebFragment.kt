/*
 * Shows a URL in a WebView that is kept in the shared lobbyModule map under "PORTAL_WV", so a
 * recreated view reuses the loaded page instead of loading it again. onViewCreated reuses the
 * cached WebView or builds one, attaches it, and only a new one loads the "url" argument, while
 * non-http(s) URLs are sent to another activity and the screen closes. PortalWebViewClient keeps
 * http(s) navigation inside the WebView, sends app-scheme URLs to the active PortalFragment after
 * a delay, and opens any other URL outside the app. onDestroyView detaches the WebView so it can
 * be attached again, and back press drops the cache entry.
 */
package app.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.bridge.AttrIds
import app.bridge.StringIds
import app.bridge.getServiceLocator
import app.util.BundleBuilder
import com.fenbeza.coreapp.BaseSchemeActivity
import app.pager.PortalFragment

class PortalWebFragment : BaseScreenFragment(StringIds.portal, true) {
    /**
     * Holds either the cached instance or a new one; it is set in onViewCreated, which must run
     * before onResume or onDestroyView read it.
     */
    private lateinit var wView: WebView

    override fun onDestroyView() {
        super.onDestroyView()
        (wView.parent as ViewGroup).run {
            removeView(wView)
        }
        wView.setOnTouchListener(null)
    }

    override fun onResume() {
        super.onResume()
        wView.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cache = view.context.getServiceLocator().lobbyModule

        // Reuse a cached WebView if one exists, otherwise create a new one
        val isNew = (cache["PORTAL_WV"] as WebView?).also { if (it != null) wView = it } == null
        if (isNew) {
            wView = WebView(view.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                isFocusable = true
                isFocusableInTouchMode = true
            }
        }

        view.context.getServiceLocator().lobbyModule.put("PORTAL_WV", wView)
        (view as ViewGroup).addView(wView)

        wView.settings.domStorageEnabled = true
        wView.settings.javaScriptEnabled = true

        wView.webViewClient = PortalWebViewClient()

        // A reused WebView keeps its current page and history, so only a new one loads the URL.
        if (isNew) {
            val url = readUrl()
            if (url.startsWith("http://") || url.startsWith("https://")) {
                wView.loadUrl(url)
            } else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The failure case covers a missing handler for the URI, which is reported with a
                // toast.
                val result = runCatching {
                    wView.context.startActivity(intent)
                }

                result.onFailure {
                    Toast.makeText(wView.context, "no handler for: $url", Toast.LENGTH_SHORT).show()
                }
                // Dropped because this WebView never loaded a page, so the next opening builds a
                // fresh one.
                cache.remove("PORTAL_WV")
                wView.context.getServiceLocator().screenNavigator.maybeClose()
            }
        }
    }

    class PortalWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val activity = view.context.getServiceLocator().activity
            if (url.startsWith((activity as BaseSchemeActivity).appScheme)) {
                view.context.getServiceLocator().lobbyModule.remove("PORTAL_WV")
                // Returning true stops the WebView from loading the app-scheme URL itself, and the
                // cache entry is cleared first so the next opening starts fresh.
                view.postDelayed(LoadPortalRunnable(view, url), 100)
                return true
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Returning false lets the WebView load http(s) pages itself.
                return false
            }

            // Any other scheme opens outside the app, and failures are ignored without a message.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            runCatching {
                view.context.startActivity(intent)
            }

            view.context.getServiceLocator().screenNavigator.maybeClose()
            return true

        }
    }

    class LoadPortalRunnable(
        private val view: WebView,
        private val url: String,
    ) : Runnable {
        override fun run() {
            // Expects the active screen to be a PortalFragment when the delayed call runs, or the
            // cast throws.
            val current = view.context.getServiceLocator().screenNavigator.currentScreen.activeScreen
            (current as PortalFragment).handleWebCallback(url)
        }
    }

    override fun onBackPressed() {
        // Without this, the next opening would reuse the old WebView and skip loading its URL.
        clearCachedWebView()
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(AttrIds.closeEnter, AttrIds.closeExit)
            .remove(this@PortalWebFragment).commit()
    }

    fun clearCachedWebView() {
        context?.getServiceLocator()?.lobbyModule?.remove("PORTAL_WV")
    }

    companion object {
        private fun PortalWebFragment.readUrl(): String {
            // Throws if the fragment was made without newInstance, because both the arguments and
            // "url" must be present.
            return this.arguments!!.getString("url")!!
        }

        fun newInstance(url: String): PortalWebFragment {
            return PortalWebFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                }
            }
        }
    }
}
