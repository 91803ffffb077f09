/*
 * Holds one StateFlow of tournament data per tournament id and exposes the ids as a read-only
 * Collection. start must run before sendLobbyRequest or close, since it creates the loader they
 * use and launches a coroutine that collects the connection state. Requests go to the loader with
 * a viewport taken from point. Non-null results are written into the flow for their id, and that
 * flow is created if it does not exist yet.
 */
package app.zalnovio.screens

import android.content.Context
import android.graphics.Point
import app.zalnovio.TournamentBase
import app.zalnovio.TournamentRequest
import app.connection2.ConnectionManager as ConnectionKeeper
import app.core2.BaseSession
import app.markup.Viewport
import app.markup.ViewportData
import app.ui.state.IndexedArrayMap
import app.util.DimensionKt
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TourLobbyList : BaseSession(), Collection<Long> {
    private val entries = IndexedArrayMap<Long, MutableStateFlow<TournamentBase?>>()
    private val connectionKeeper: ConnectionKeeper by BaseSession.ServiceDelegate("sl.ck")
    private val point = Point()
    private lateinit var tourLobbyQueue: TournamentLobbyLoader
    private var scope: Job? = null
    private var context: Context? = null

    override fun start(context: Context) {
        this.context = context
        tourLobbyQueue = TournamentLobbyLoader(context)
        scope = MainScope().launch {
            connectionKeeper.state.collect(NoOpCollector)
        }
    }

    override fun close() {
        scope?.cancel()
        scope = null
        tourLobbyQueue.close()
    }

    val pointSize: Point
        get() = point

    override fun contains(element: Long): Boolean {
        return entries.containsKey(element)
    }

    override fun containsAll(elements: Collection<Long>) = throw UnsupportedOperationException()

    fun sendLobbyRequest(id: Long, uuid: String? = null) {
        // When no uuid is given, the URL is built from the id; for example, sendLobbyRequest(7)
        // requests tournamentUrl(7).
        val request = TournamentRequest(uuid ?: TournamentBase.companion.tournamentUrl(id), createPosition())
        tourLobbyQueue.enqueue(request) { req, result -> onTourLobbyResult(req as TournamentRequest, result as TournamentBase?) }
    }

    override val size get() = entries.size()

    override fun isEmpty() = entries.isEmpty()

    override fun iterator(): Iterator<Long> = entries.keyList().iterator()

    fun getTournament(id: Long): StateFlow<TournamentBase?> {
        return entries.getOrPut(id, LobbyStateFactory).asStateFlow()
    }

    fun removeTour(id: Long) {
        // Existing observers keep the old flow, whose last value becomes a BareTournament for the
        // id. A later getTournament for the same id gets a new flow starting at null.
        val tour = entries.getOrNull(id)
        tour?.value = TournamentBase.BareTournament(id)
        entries.remove(id)
    }

    private fun createPosition(): ViewportData {
        return ViewportData(Viewport(DimensionKt.pxToDp(point.x), DimensionKt.pxToDp(point.y)))
    }

    private fun onTourLobbyResult(
        request: TournamentRequest,
        result: TournamentBase?
    ) {
        // Null results are dropped, which leaves any existing flow unchanged.
        if (result == null) {
            return
        }
        val flow = entries.getOrPut(result.id, ResultStateFactory)
        flow.value = result
    }
}
