/*
 * Keeps loaded game sessions keyed by game id and loads them on demand through PlayInfoLoader.
 * subscribe queues a load only for the first waiter on an id. When the load returns, onPlayResult2
 * builds a session with createPlay, replaces any older one and tells PlayListener observers
 * whether it was added or updated. It then hands the session, or null on failure, to every
 * callback waiting on that id. attach must run before use: it disconnects all sessions whenever
 * the connection drops and closes all transports on a local broadcast, and release undoes both.
 * Sessions drop out of the map when they report DISPOSED.
 */
package app.zalnovio.screens

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.zalnovio.ErrorState
import app.zalnovio.GameType
import app.zalnovio.TimedState as PlayInfo
import app.zalnovio.RoundPhase
import app.zalnovio.TournamentMode
import app.zalnovio.ViewElement
import app.connection2.ConnectionManager as ConnectionKeeper
import app.core2.BaseSession
import app.game2.CribbageGameWrapper
import app.game2.GameListener
import app.game2.GameSession
import app.game2.StackGameHolder
import app.playinfo.PlayInfoLoader
import app.zalnovio.screens.infos.GameScreenInfo
import app.ui.state.IndexedArrayMap
import app.ui.state.LifecycleObserverSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PlayCollection : BaseSession(), Collection<GameSession> {

    private lateinit var context : Context
    /**
     * Job of the connection-state collector; null before attach and after release.
     */
    private var scope: Job? = null
    /**
     * At most one session per game id; a reload replaces the entry.
     */
    private val plays = IndexedArrayMap<Long, GameSession>()
    /**
     * Observers here are cast to PlayListener on each add or update, so any other observer type
     * throws ClassCastException.
     */
    private val events = LifecycleObserverSet()

    private val connectionKeeper: ConnectionKeeper by BaseSession.ServiceDelegate("sl.ck")

    private lateinit var playQueue: PlayInfoLoader

    private val screenNavigator: GameHost by BaseSession.ServiceDelegate("sl.sw")

    // Set by the navigator when it cancels games.
    var hasChanges: Boolean = false
        private set

    /**
     * Closes every stored session's transport when the broadcast registered in attach arrives; the
     * sessions stay in the map.
     */
    private val refreshReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            plays.forEachEntry { _, value -> value.transport.close() }
        }
    }

    interface PlayListener {
        fun onPlayAdded(play : GameSession, )
        fun onPlayUpdated(play : GameSession, )
    }

    class PlayCallbacks {
        /**
         * Waiting callbacks per game id; an id has a list only while its load is outstanding.
         */
        private val callbacks = IndexedArrayMap<Long, ArrayList<(GameSession?) -> Unit>>()

        // Returns true only when this is the first callback waiting for the given id
        fun addCallback(id : Long, callback : (GameSession?) -> Unit) : Boolean {
            var first = false
            // getOrPut runs the lambda only when the id has no list, which is what sets first; two
            // subscribes for id 7 before its result return true, then false.
            callbacks.getOrPut(id, { first = true; ArrayList() }).add(callback)
            return first
        }

        fun notifyCallbacks(id: Long, game: GameSession?) {
            // The list is removed before the callbacks run, so a callback that subscribes the same
            // id again starts a fresh load; an id with no waiters does nothing.
            callbacks.remove(id)?.forEach { it(game) }
        }

    }

    private val callbacks : PlayCallbacks = PlayCallbacks()

    override fun attach(context: Context) {
        this.context = context
        playQueue = PlayInfoLoader(context)
        // Runs on the main thread until release cancels the job.
        scope  = MainScope().launch {
            connectionKeeper.state.collect { state ->
                if (state == ConnectionKeeper.ConnectionState.DISCONNECTED) {
                    updateAll()
                }
            }
        }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast.
        ContextCompat.registerReceiver(
            context,
            refreshReceiver,
            IntentFilter("ca.a_ar"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Needs a prior attach, since context and playQueue are lateinit. Sessions are closed here but
     * left in the map.
     */
    override fun release() {
        plays.forEachEntry { _, value -> value.transport.close() }
        scope?.cancel()
        scope = null
        playQueue.close()
        context.unregisterReceiver(refreshReceiver)
    }

    override val size: Int get() = plays.size()

    override fun isEmpty(): Boolean {
        return plays.isEmpty()
    }

    /**
     * Throws with the id and the map's contents when the id is absent; findPlay is the variant
     * that returns null.
     */
    operator fun get(id : Long) : GameSession {
        return plays.getOrNull(id) ?: throw IllegalArgumentException(id.toString() + " " + plays.toString())
    }

    fun getPlay(id : Long) : GameSession = get(id)

    fun getEvents(): LifecycleObserverSet {
        return events
    }

    fun findPlay(id : Long) : GameSession? {
        return plays.getOrNull(id)
    }

    fun containsId(id: Long): Boolean {
        return plays.containsKey(id)
    }

    fun disposeAll() {
        plays.forEachEntry { _, value -> value.transport.close() }
    }

    // Only the first subscriber for an id triggers loading of the play info
    fun subscribe(id: Long, callback: (GameSession?) -> Unit = {}) {
        if (callbacks.addCallback(id, callback)) {
            // The loader hands back untyped values, which are cast to the id and to the optional
            // PlayInfo.
            playQueue.enqueue(id) { req, result -> onPlayResult2(req as Long, result as PlayInfo?) }
        }
    }

    fun setChanged(changed: Boolean) {
        hasChanges = changed
    }

    /**
     * Loads the play and then shows its game screen; nothing is shown when it cannot be loaded.
     */
    fun openPlay(gameId: Long) {
        subscribe(gameId) { play ->
            if (play != null) screenNavigator.pushScreen(screenInfoOf(play))
        }
    }

    /**
     * The screen of a play: a tournament game belongs to its tournament, any other is a cash game;
     * a watched game's (one the user plays no part in) sidebar item is the compact one.
     */
    fun screenInfoOf(play: GameSession): GameScreenInfo {
        val mode = play.game.mode
        val type = if (mode is TournamentMode) GameScreenInfo.Tour(mode.tourId) else GameScreenInfo.Cash
        return GameScreenInfo(play.gameId, type, play.game.ownsTurn)
    }

    /**
     * Null and ErrorState both give the waiters null without touching the map; only a ViewElement
     * creates and stores a session.
     */
    private fun onPlayResult2(id: Long, playInfo: PlayInfo?) {
        if (playInfo == null) {
            callbacks.notifyCallbacks(id, null)
        } else if (playInfo is ErrorState) {
            callbacks.notifyCallbacks(id, null)
        } else if (playInfo is ViewElement) {
            val currentElement = plays.getOrNull(id)
            val element = createPlay(playInfo)
            plays.setValue(id, element)

            // A session that starts in PREROUND reports its current state to its game listeners
            // right away.
            if (element.game.gameState == RoundPhase.PREROUND) {
                element.game.listeners.forEachObserver {
                    (it as GameListener).onGameStateChanged(element.game, element.game.gameState)
                }
            }

            // The result counts as added when no session was stored for the id, or when the stored
            // one has a different gameId; otherwise it counts as updated.
            if (currentElement == null || currentElement.gameId != element.gameId) {
                events.forEachObserver { (it as PlayListener).onPlayAdded(element) }
            } else {
                events.forEachObserver { (it as PlayListener).onPlayUpdated(element) }
            }
            // The new session is watched for DISPOSED before the waiters get it, and the replaced
            // session is unwatched only after they have run.
            element.callbacks.addObserver(playStateListener)
            callbacks.notifyCallbacks(id, element)
            currentElement?.callbacks?.removeObserver(playStateListener)
        }
    }

    private fun createPlay(playInfo: ViewElement): GameSession {
        // This when expression must cover every GameType, which here means ZALNOVIO and NARDE.
        val play = when(playInfo.state.mode.gameType) {
            GameType.ZALNOVIO -> StackGameHolder(context, playInfo)
            GameType.NARDE -> CribbageGameWrapper(context, playInfo)
        }
        // The game is started before the session is stored or handed to anyone.
        play.game.play()
        return play
    }

    /**
     * Only DISPOSED is acted on: it drops that session from the map and detaches this listener.
     */
    private val playStateListener: (GameSession, GameSession.SessionState) -> Unit = { game, state ->
        when(state) {
            GameSession.SessionState.DISPOSED -> {
                removePlay(game.gameId)
            }
            else -> {}
        }
    }

    fun removePlay(gameId: Long) {
        // An unknown id does nothing, and the removed session is not closed here.
        plays.remove(gameId)?.callbacks?.removeObserver(playStateListener)
    }

    /**
     * Called when the connection reports DISCONNECTED; the sessions stay stored.
     */
    private fun updateAll() {
        plays.valueList().forEach { play -> play.disconnect() }
    }

    override fun iterator(): Iterator<GameSession> {
        return plays.valueList().iterator()
    }

    override fun containsAll(elements: Collection<GameSession>): Boolean {
        // Not supported; every call throws.
        throw UnsupportedOperationException()
    }

    override fun contains(element: GameSession): Boolean {
        // Matches by session value via containsValue, not by game id.
        return plays.containsValue(element)
    }



    override fun toString(): String {
        return super.toString()
    }


}
