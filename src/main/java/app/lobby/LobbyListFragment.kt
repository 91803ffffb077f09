/*
 * Shows the cash and match tiles of one game type in the lobby, fills them from the lobby manager
 * and updates them on pull-to-refresh or lobby notifications. onAttach reads the game type, the
 * parent LobbyFragment2 and the lobby module. onViewCreated wires tile clicks, the refresh control
 * and two observers bound to viewLifecycleOwner, and onStart fills the tiles at once for the
 * current play-money mode. Tile clicks pass joins to the parent fragment, depending on the current
 * join state. While the module's isReady flag is false, the next fill plays a slide-in animation
 * and then sets the flag, so later fills skip it.
 */
package app.lobby

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.zalnovio.GameType
import app.connection2.ConnectionManager
import app.game3.LobbyModule
import app.bridge.getServiceLocator
import app.lobby.model.LobbyTab
import app.lobby2.LobbyManager
import app.resources.ColorRes
import app.resources.IntegerIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.screen.BaseScreenFragment
import app.screen.BaseScreenFragment.ViewIdProperty
import app.ui.tiles.ChatState as GameTile
import app.ui.tiles.ChatState as ListGameTile
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import com.fenbeza.smartbackgammon.main.lobby.views.LobbyScrollView
import com.fenbeza.smartbackgammon.main.lobby.views.TilesContainer
import com.fenbeza.views.SlideAnimator
import player.GameCategoryKt
import session.JoinSession

/**
 * Tiles for one game type. "is.narde" in the arguments selects NARDE, and anything else gives
 * ZALNOVIO.
 */
class LobbyListFragment : BaseScreenFragment(LayoutIds.lobbyList) {

    private val tilesContainer: TilesContainer by ViewIdProperty(ViewIds.listTiles)
    private val swipeRefreshLayout: SwipeRefreshLayout by ViewIdProperty(ViewIds.refreshLayout)

    private var gameType: GameType = GameType.ZALNOVIO
    private lateinit var lobbyFragment: LobbyFragment2
    private lateinit var session: LobbyModule
    private lateinit var lobby: LobbyManager
    private var refreshing = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gameType = arguments?.let { if (it.getBoolean("is.narde")) GameType.NARDE else GameType.ZALNOVIO } ?: GameType.ZALNOVIO

        val extraFragment = parentFragment
        // The cast throws if the parent is not a LobbyFragment2, so this fragment must be added as
        // a child of one.
        lobbyFragment = extraFragment as LobbyFragment2

        val locator = context.getServiceLocator()
        session = locator.getLobbyModule()
        // lobby is the portal2 of the same module held in session, so both fields read shared
        // state.
        lobby = locator.getLobbyModule().portal2
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after onViewCreated, so the views exist and the tiles are filled without
        // waiting for a notification.
        onLobbyUpdated(session.mode.isPlayMoney)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tab index is the enum ordinal, so NARDE selects the position of LobbyTab.NARDE in
        // that enum.
        val lobbyTab = when (gameType) {
            GameType.ZALNOVIO -> {
                LobbyTab.ZALNOVIO.ordinal
            }
            GameType.NARDE -> {
                LobbyTab.NARDE.ordinal
            }
        }

        (view.findViewById<View>(ViewIds.lobbyScroll) as LobbyScrollView).setTabIndex(lobbyTab)

        tilesContainer.adapter.setClickListener(this::onListTileClick)

        swipeRefreshLayout.setColorSchemeColors(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(view.context), ColorRes.swipe_refresh))
        swipeRefreshLayout.setSize(view.resources.getInteger(IntegerIds.swipeRefreshSize))
        swipeRefreshLayout.setOnRefreshListener(this::refreshLobbyData)

        lobby.lobbyNotifier.register(viewLifecycleOwner, this::onLobbyUpdated)
        lobby.modeJoin.state.observeNotNull(viewLifecycleOwner, this::onJoinStateChanged)
    }

    /**
     * Reads each tile from its child view's tag and skips views without one; only the tile whose
     * game mode id equals the join session id changes, and states other than the three listed
     * leave it as it is.
     */
    private fun onJoinStateChanged(state: JoinSession.ConnectionState) {
        for (i in 0 until tilesContainer.childCount) {
            val tile = tilesContainer.getChildAt(i).tag as? ListGameTile
            if (tile != null) {
                val sessionId = tile.gameItem?.gameMode?.id
                if (sessionId == lobby.modeJoin.sessionId) {
                    when (state) {
                        JoinSession.ConnectionState.WAITING_FOR_JOIN -> {
                            tile.applyState(GameTile.State.ACTIVE)
                        }

                        JoinSession.ConnectionState.WAITING_FOR_PLAY,
                        JoinSession.ConnectionState.JOINED_AND_READY_FOR_PLAY -> {
                            tile.applyState(GameTile.State.READY_LOADING)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun onListTileClick(tile: ListGameTile) {
        // Throws if the tapped tile has no game item.
        val item = tile.gameItem!!
        val joinSession = lobby.modeJoin
        // The cast throws if the join state currently holds null.
        val state = joinSession.state.value as JoinSession.ConnectionState

        // EMPTY always joins. JOINED joins only a different session that has players online, so
        // tapping the joined tile, or one with zero players, does nothing. Other states show a
        // toast and then rejoin only from the failed, expired, unjoined, PLAY or DISPOSED states.
        when (state) {
            JoinSession.ConnectionState.EMPTY -> {
                lobbyFragment.joinGame(item)
            }

            JoinSession.ConnectionState.JOINED -> {
                if (joinSession.sessionId != item.gameMode.id && item.playersOnline != 0) {
                    tile.applyState(GameTile.State.READY_LOADING)
                    lobbyFragment.joinGame(item)
                }
            }

            else -> {
                Toast.makeText(
                    requireContext(),
                    "state #" + state.ordinal + " " + state.name,
                    Toast.LENGTH_SHORT
                ).show()
                when (state) {
                    JoinSession.ConnectionState.JOIN_FAILED,
                    JoinSession.ConnectionState.EXPIRED,
                    JoinSession.ConnectionState.UNJOIN_FAILED,
                    JoinSession.ConnectionState.UNJOINED,
                    JoinSession.ConnectionState.UNJOINED_BY_EXPIRATION,
                    JoinSession.ConnectionState.PLAY,
                    JoinSession.ConnectionState.DISPOSED -> lobbyFragment.joinGame(item)

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Clearing the spinner here ends a swipe refresh whenever fresh data arrives, whichever path
     * started it.
     */
    private fun onLobbyUpdated(realMoney: Boolean) {
        swipeRefreshLayout.isRefreshing = false
        refreshing = false

        // realMoney is mapped to a game category, so one flag selects the real-money or play-money
        // lists.
        val models = lobby.getLobbiesFor(gameType, GameCategoryKt.gameCategoryFromFlag(realMoney))
        tilesContainer.adapter.setGames(models.cash, models.match)

        if (!session.isReady) {
            // If the container is laid out and no new layout is pending, its children already
            // match the new games and can be animated now. Otherwise the animation waits for the
            // next layout pass.
            if (tilesContainer.isLaidOut && !tilesContainer.isLayoutRequested) {
                if (tilesContainer.childCount > 0) {
                    SlideAnimator.INSTANCE.slideIn(SlideAnimator.Direction.UP, *tilesContainer.children.toList().toTypedArray())
                }
            } else {
                tilesContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so it runs on one layout change only.
                        tilesContainer.removeOnLayoutChangeListener(this)
                        if (tilesContainer.childCount > 0) {
                            val views = tilesContainer.children.toList().toTypedArray()
                            SlideAnimator.INSTANCE.slideIn(SlideAnimator.Direction.UP, *views)
                        }
                    }
                })
            }
            // The flag is set right away, even when the animation is deferred, so a second update
            // before layout does not add another listener.
            session.isReady = true
        }
    }

    private fun refreshLobbyData() {
        // A request starts only when none is pending and the connection state is LOGGED_IN; the
        // spinner is cleared later by onLobbyUpdated.
        if (!lobby.isPending && swipeRefreshLayout.context.getServiceLocator().getConnectionManager().state.value == ConnectionManager.ConnectionState.LOGGED_IN) {
            lobby.requestBgLobby(session.mode.isPlayMoney)
        }
    }

    companion object {
        /**
         * Stores the flag under the key that onAttach reads, so the game type survives fragment
         * recreation through the arguments bundle.
         */
        fun create(isNarde: Boolean): LobbyListFragment {
            val fragment = LobbyListFragment()
            val args = Bundle()
            args.putBoolean("is.narde", isNarde)
            fragment.arguments = args
            return fragment
        }
    }
}
