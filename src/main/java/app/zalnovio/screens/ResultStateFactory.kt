/*
 * Creates a fresh null-valued MutableStateFlow on each call, used when storing lobby results.
 */
package app.zalnovio.screens

import app.zalnovio.TournamentBase
import kotlinx.coroutines.flow.MutableStateFlow

object ResultStateFactory : () -> MutableStateFlow<TournamentBase?> {
    override fun invoke() = MutableStateFlow<TournamentBase?>(null)
}
