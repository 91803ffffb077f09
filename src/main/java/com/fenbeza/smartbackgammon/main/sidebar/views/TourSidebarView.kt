package com.fenbeza.smartbackgammon.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import app.game3.sl
import app.resources.ViewIds
import app.screen.ScreenViewFragment
import app.theme.DrawableRes
import app.ui.state.findView
import com.fenbeza.zalnovio.main.screens.infos.TourScreenInfo
import com.fenbeza.zalnovio.main.sidebar.views.SidebarView
import com.fenbeza.views.VectorDrawableTextView

class TourSidebarView(context: Context, attrs: AttributeSet) : SidebarView(context, attrs) {
    private val title: VectorDrawableTextView by findView(ViewIds.sidebarTitle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The screen info must be a TourScreenInfo, or the cast throws. If the tournament is not
        // in the lobby data, the title stays unchanged.
        val tournament = (ScreenViewFragment.tags.findScreenInfo(this) as TourScreenInfo)
            .let { it.tourId }
            .let { context.sl.lobbyData().tournaments().find(it) }
        if (tournament != null) {
            title.setText(tournament.name.text())
            title.setDrawable(DrawableRes.tournamentIcon)
        }
    }
}
