/*
 * Hosts a WebView that loads a bundled HTML page and registers a WebBridgeCallback, wrapped in a
 * Bridge, under the JavaScript name "bridge". Setup waits until the WebView has been laid out.
 * Whenever the callback is invoked with a boolean, it posts a PostFlagRunnable to the WebView, and
 * that runnable passes the value to setSlotFlag. setSlotFlag forwards the value to the slot
 * manager, which is borrowed from the parent SlotFragment in onAttach.
 */
package com.fenbeza.coreapp.rm.slot

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.events2.SlotFragment as SlotManager
import app.resources3.IdRes
import app.resources3.LayoutRes

class BridgeWebFragment : Fragment(LayoutRes.fragment_bridge_web) {
    private lateinit var slot: SlotManager
    private lateinit var webView: WebView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fragment must be a child of SlotFragment, or the cast throws. The parent is
        // attached first, so its slot is already set here.
        slot = (parentFragment as SlotFragment).slot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(IdRes.web_view)

        // If layout has already finished, the interface is registered and the page loaded at once;
        // otherwise the listener below does it after the first layout pass.
        if (webView.isLaidOut() && !webView.isLayoutRequested) {
            webView.addJavascriptInterface(Bridge(WebBridgeCallback(fragment = this)), "bridge")
            webView.loadUrl("file:///android_asset/check.html")
        } else {
            // Wait for the first layout pass before loading the page
            webView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removing the listener first means later layout changes do not register the
                    // interface again or reload the page.
                    v.removeOnLayoutChangeListener(this)
                    webView.addJavascriptInterface(Bridge(WebBridgeCallback(fragment = this@BridgeWebFragment)), "bridge")
                    webView.loadUrl("file:///android_asset/check.html")
                }
            })
        }

        webView.settings.apply {
            domStorageEnabled = true
            databaseEnabled = true
            // Scripts on the loaded page need JavaScript enabled to reach the injected bridge
            // object.
            javaScriptEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            allowContentAccess = true
        }
    }

    private fun setSlotFlag(flag: Boolean) {
        // The posted runnable can run after the fragment is detached; in that case the flag is
        // dropped.
        if (!isAdded) {
            return
        }

        slot.setEnSlotSetting(flag)
    }

    /**
     * Implements (Boolean) -> Unit so it can be handed to Bridge as a plain function; it keeps a
     * reference to the fragment to reach webView and setSlotFlag.
     */
    private class WebBridgeCallback(
        private val fragment: BridgeWebFragment,
    ) : (Boolean) -> Unit {
        override fun invoke(flag: Boolean) {
            onFlagChanged(flag = flag)
        }

        fun onFlagChanged(flag: Boolean) {
            // View.post queues the update on the view's message queue, so setSlotFlag runs on the
            // UI thread.
            fragment.webView.post(PostFlagRunnable(fragment = fragment, flag = flag))
        }

        private class PostFlagRunnable(
            private val fragment: BridgeWebFragment,
            private val flag: Boolean,
        ) : Runnable {
            override fun run() {
                fragment.setSlotFlag(flag = flag)
            }
        }
    }
}
