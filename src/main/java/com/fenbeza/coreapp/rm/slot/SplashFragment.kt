/*
 * Fills a splash layout with two images decoded from app assets, an extra view shown when the
 * parent's slot info has a positive count, and an exit control governed by the "arg.it" argument.
 * When that flag is true the text of H0 is replaced and the exit control hidden; when false the
 * exit control is shown and, on click, resets the navigator if a SlotFragment is the active screen
 * and hides the slot tab. Instances should come from newInstance, because the flag is read through
 * arguments!!.
 */
package com.fenbeza.coreapp.rm.slot

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bridge.getServiceLocator
import app.prefs.IntLongPair
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.resources3.StyleRes
import app.screen.BaseScreenFragment
import app.util.BundleBuilder

internal class SplashFragment : BaseScreenFragment(LayoutRes.x) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // use closes each asset stream after decoding; a missing asset makes open throw.
        view.findViewById<ImageView>(IdRes.J0).setImageDrawable(
            view.context.assets.open("splash_bd.png").use { Drawable.createFromStream(it, null) }
        )
        view.findViewById<ImageView>(IdRes.K0).setImageDrawable(
            view.context.assets.open("splash_jb.png").use { Drawable.createFromStream(it, null) }
        )
        // Throws unless the parent is this package's SlotFragment and its slotInfo is an
        // IntLongPair.
        val slotInfo = (parentFragment as SlotFragment).slotInfo as IntLongPair
        if (slotInfo.count > 0) {
            view.findViewById<View>(IdRes.L0).visibility = View.VISIBLE
        }
        if (getIt(this)) {
            view.findViewById<TextView>(IdRes.H0).setText(StyleRes.D)
        }
        val exitButton = view.findViewById<View>(IdRes.I0)
        if (getIt(this).not()) {
            exitButton.visibility = View.VISIBLE
            exitButton.setOnClickListener {
                val sl = exitButton.context.getServiceLocator()
                // The reset happens only while a SlotFragment is the active screen; hiding the tab
                // happens either way.
                sl.screenNavigator.let { nav -> if (nav.currentScreen.activeScreen is SlotFragment) nav.reset() }
                sl.slotManager.hideSlotTab()
            }
        } else {
            exitButton.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Throws when no arguments Bundle is set; a Bundle without the key yields true.
         */
        private fun getIt(fragment: SplashFragment): Boolean =
            fragment.arguments!!.getBoolean("arg.it", true)

        fun newInstance(it: Boolean): SplashFragment = SplashFragment().apply {
            arguments = Bundle().apply { putBoolean("arg.it", it) }
        }
    }
}
