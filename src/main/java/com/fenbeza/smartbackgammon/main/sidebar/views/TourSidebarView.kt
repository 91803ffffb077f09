/*
 * When attached to a window, the view reads the tournament id from the screen info attached to it
 * and looks that tournament up in the lobby module. If the tournament is found, the title shows
 * its full name with the tournament icon.
 */
package com.fenbeza.smartbackgammon.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import app.bridge.getServiceLocator
import app.resources.ViewIds
import app.screen.ScreenViewFragment
import app.theme.DrawableRes
import app.ui.state.ViewFinders
import app.zalnovio.screens.infos.NavigateEvent as TourScreenInfo
import com.fenbeza.zalnovio.main.sidebar.views.SidebarView
import com.fenbeza.views.VectorDrawableTextView

class TourSidebarView(context: Context, attrs: AttributeSet) : SidebarView(context, attrs) {
    private val title: VectorDrawableTextView by ViewFinders.findView(this, ViewIds.sidebarTitle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The cast throws if the screen info is not a NavigateEvent.
        val tournament = (ScreenViewFragment.tags.getScreenInfo(this) as TourScreenInfo)
            .let { it.tournamentId }
            .let { context.getServiceLocator().getLobbyModule().tournaments.find(it) }
        // If the tournament is not found, the title is left as inflated.
        if (tournament != null) {
            title.setText(tournament.name.full)
            title.setDrawable(DrawableRes.tournamentIcon)
        }
    }
}
