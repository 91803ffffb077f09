/*
 * Waits out the tournament's remaining time and then, if the launching scope is still active, asks
 * the lobby list to reload the tournament through its refresh link.
 */
package tournament.register

import app.zalnovio.TournamentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal class RefreshTournamentCoroutine(
    private val tournament: TournamentState,
    private val fragment: TournamentPagerFragment
) {
    suspend fun run(scope: CoroutineScope) {
        delay(tournament.remainingMillis)
        scope.ensureActive()
        fragment.joinedTournaments.sendLobbyRequest(tournament.id, tournament.refreshLink)
    }
}
