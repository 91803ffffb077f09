package app.infos

import ui.screen.ScreenInfo

/**
 * A screen shown over the whole window; while it is current the navigator adds no tabs.
 */
data class FullScreenInfo(val isOpen: Boolean) : ScreenInfo
