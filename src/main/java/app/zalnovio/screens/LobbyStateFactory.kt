/*
 * Creates a fresh null-valued MutableStateFlow on each call, used as a getOrPut default.
 */
package app.zalnovio.screens

import app.zalnovio.TournamentBase
import kotlinx.coroutines.flow.MutableStateFlow

object LobbyStateFactory : () -> MutableStateFlow<TournamentBase?> {
    override fun invoke() = MutableStateFlow<TournamentBase?>(null)
}
