package app.infos

import ui.screen.ScreenInfo

/**
 * A pinned tab screen, told apart by its index and id.
 */
data class TabScreenInfo(val index: Int, val id: Long) : ScreenInfo
