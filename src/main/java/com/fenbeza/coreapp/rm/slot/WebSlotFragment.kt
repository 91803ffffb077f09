/*
 * Shows, as this fragment's entire view, the WebView carried by the slot's PresentingState, with
 * no layout resource of its own, and on back press asks the navigator to swap from the parent's
 * slotInfo to IntLongPair(0, 0L).
 */
package com.fenbeza.coreapp.rm.slot

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.events2.SlotFragment as Slot
import app.events2.SlotFragment.SlotState
import app.bridge.getServiceLocator
import app.prefs.IntLongPair
import app.screen.BaseScreenFragment

internal class WebSlotFragment : BaseScreenFragment(0, true) {

    private lateinit var slot: Slot
    private var webView: WebView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws unless the parent is this package's SlotFragment; onCreateView relies on slot
        // being set here.
        slot = (parentFragment as SlotFragment).slot
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // In any other state webView is null and the fragment ends up with no view.
        webView = (slot.stateFlow.value as? SlotState.PresentingState)?.webView
        // The manager keeps one web view: a slot shown anew takes it from the screen it left.
        (webView?.parent as? ViewGroup)?.removeView(webView)
        return webView
    }

    override fun onBackPressed() {
        val sl = requireContext().getServiceLocator()
        sl.screenNavigator.swapScreens((parentFragment as SlotFragment).slotInfo, IntLongPair(0, 0L))
    }
}
