package app.aviator

import app.core2.GuestPreferences as PersistentSettings

/**
 * Settings of the aviator screens, kept in the guest preferences under the aviator's "key.av."
 * keys. load() reads them again; the game screen calls it when it attaches. Reached through
 * AviatorController.settings().
 */
class AviatorSettings(private val persistent: PersistentSettings) {

    private var quickBetEnabled = true

    fun load() {
        quickBetEnabled = persistent.getBoolean("key.av.qck.bet", true)
    }

    /**
     * True when a bet amount tapped on the panel opens the full numpad rather than the compact one.
     */
    fun isQuickBetEnabled(): Boolean = quickBetEnabled
}
