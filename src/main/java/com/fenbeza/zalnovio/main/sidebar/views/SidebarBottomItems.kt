package com.fenbeza.zalnovio.main.sidebar.views

import app.game2.Game
import app.game2.SidebarAutoRoll
import gameviews.AutoRollViewHolder
import gameviews.ScoreViewHolder

/** The sidebar's bottom item of a cash game: auto-roll control and bet label. */
typealias GameSidebarBottomItem = AutoRollViewHolder

/** The sidebar's bottom item of a match game: adds the score label. */
typealias MatchSidebarBottomItem = ScoreViewHolder

/** Sets the auto-roll count shown by the item from the game's rule set. */
fun SidebarAutoRoll.updateSidebarItem(sidebarItem: AutoRollViewHolder, game: Game) =
    SidebarAutoRoll.AutoRollBinding.updateRollCount(this, sidebarItem, game)

/** Binds the item's auto-roll control to the game. */
fun SidebarAutoRoll.bindSidebarItem(sidebarItem: AutoRollViewHolder, game: Game) =
    SidebarAutoRoll.AutoRollBinding.bindAutoRoll(this, sidebarItem, game)

/** Releases the item's auto-roll control if it is still bound to the game. */
fun SidebarAutoRoll.unbindSidebarItem(sidebarItem: AutoRollViewHolder, game: Game) =
    SidebarAutoRoll.AutoRollBinding.unbindAutoRoll(this, sidebarItem, game)
