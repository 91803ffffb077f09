/*
 * Handles each value of the fragment's tournament flow. A null value resets the title from the
 * lobby module and requests the lobby again, and a bare tournament takes the tab out through the
 * navigator. A full state schedules its refresh and is then bound to the views. The shared
 * ObjectRef holds at most one pending refresh job, so each branch that touches it first cancels
 * the previous job.
 */
package tournament.register

import app.zalnovio.TournamentBase
import app.zalnovio.TournamentState
import app.bridge.getServiceLocator as findParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef

internal class TournamentEventCollector(
    private val fragment: TournamentPagerFragment,
    private val refreshJob: ObjectRef<Job?>,
    private val coroutine: CoroutineScope
) : FlowCollector<TournamentBase?> {
    override suspend fun emit(value: TournamentBase?) {
        if (value == null) {
            val tournament = fragment.requireContext()
                .findParser()
                .lobbyModule
                .tournaments
                .findById(fragment.state.id)

            // When no tournament with this id is found, orEmpty clears the title rather than
            // leaving the old one.
            fragment.titleView.text = tournament?.name?.full.orEmpty()

            refreshJob.element?.cancel()

            fragment.joinedTournaments.sendLobbyRequest(fragment.state.id)
        } else if (value is TournamentBase.BareTournament)  {
            fragment.navigator.insertScreen(fragment.state)
        } else if (value is TournamentState) {
            // A negative remaining time means the refresh moment has already passed, so the
            // request goes out at once and no job is kept.
            if (value.remainingMillis < 0L) {
                refreshJob.element?.cancel()
                refreshJob.element = null
                fragment.joinedTournaments.sendLobbyRequest(value.id, value.refreshLink)
            } else {
                refreshJob.element?.cancel()

                refreshJob.element = coroutine.launch {
                    RefreshTournamentCoroutine(value, fragment).run(this)
                }
            }

            fragment.bindState(value)
        }
    }
}
