/*
 * Runs the lobby screen. On attach it takes the lobby module and account service from the service
 * locator. In onViewCreated it wires the switchers, help links, chat panel and waiting tile to
 * LobbyManager and TournamentRepository. Until loggedIn is true (it starts from the tutorialShown
 * setting, and startLobby sets it), no periodic lobby or tournament refresh is scheduled; after
 * that, onResume and onPause start and stop them. onLobbyLoaded fills the tile container once per
 * view. Join-state changes drive the waiting tile, the error dialogs and the balance refresh.
 */
package app.lobby

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.viewpager.widget.ViewPager
import app.account.dialog.JoinErrorDialogFragment
import app.account.dialog.LogoutDialogFragment
import app.anim.AnimIds
import app.zalnovio.GameItem
import app.zalnovio.GameModeState
import app.zalnovio.GameItem as LobbyEntry
import app.zalnovio.TileItem
import app.zalnovio.TimedMode as WaitingGame
import app.screen.BaseScreenFragment.ViewIdProperty
import app.chat.ui.GamesPagerAdapter
import app.connection2.ConnectionManager
import app.zalnovio.screens.infos.HomeScreenInfo
import app.lobby.chatpanel.LobbyChatPanel
import app.lobby.tabs.GameTypeTabs
import app.lobby2.LobbyData
import app.lobby2.LobbyManager
import app.lobby2.TournamentRepository
import app.pages.PortalPages
import player.GameCategory
import app.portal2.AccountService
import requests.UnjoinRequest
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.ViewIds
import ui.screen.GameFragment
import app.game3.LobbyModule
import app.bridge.getServiceLocator
import app.core2.WorkerListener
import app.tiles.TileManager
import ui.drawable.GradientOverlayDrawable
import app.ui.state.ScreenHelper
import app.ui.state.UnsignedLong
import player.PlayerState
import app.ui.tiles.ChatState as ListGameTile
import com.fenbeza.views.ViewUtils
import com.fenbeza.zalnovio.main.lobby.views.TabSwitcher
import com.fenbeza.smartbackgammon.main.lobby.views.LobbyScrollView
import com.fenbeza.smartbackgammon.main.lobby.views.TilesContainer
import com.fenbeza.views.SlideAnimator
import java.util.ArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import session.JoinSession
import session.JoinSession.ConnectionState

class LobbyFragment2 : GameFragment<HomeScreenInfo>(DrawableIds.lobbyFragment) {

    private val typeSwitcher: TabSwitcher by ViewIdProperty(ViewIds.typeSwitcher)
    private val categorySwitcher: TabSwitcher by ViewIdProperty(ViewIds.categorySwitcher)
    private val cashText: View by ViewIdProperty(ViewIds.cashText)
    private val cashHelp: View by ViewIdProperty(ViewIds.cashHelp)
    private val matchText: View by ViewIdProperty(ViewIds.matchText)
    private val matchHelp: View by ViewIdProperty(ViewIds.matchHelp)
    private val tournamentsText: View by ViewIdProperty(ViewIds.tournamentsText)
    private val tournamentsHelp: View by ViewIdProperty(ViewIds.tournamentsHelp)

    private lateinit var account: AccountService
    private var loggedIn: Boolean = false
    private lateinit var showViewPager: () -> Unit
    private var pendingDismiss: (() -> Unit)? = null
    private var viewPager: ViewPager? = null
    private lateinit var waitingTileController: TileManager
    private lateinit var bottomPanel: LobbyChatPanel
    private lateinit var session: LobbyModule
    private var firstUpdate = true
    private var balanceOwner: LifecycleOwner? = null

    companion object {
        /**
         * Kept in the companion, so both values are measured once and shared by every instance in
         * the process.
         */
        private var tileSpacing: Int = 0
        private var pagerMargin: Int = 0

        private fun initDimensions(view: View) {
            // The guard only works while the measured height is above zero. If the template
            // measures 0, every new view measures again, for example a 0 px height leaves both
            // values open to the next onViewCreated.
            if (tileSpacing > 0) return
            tileSpacing = ViewUtils.measuredSize(view.findViewById<View>(ViewIds.tileTemplate)).second
            pagerMargin = view.resources.getDimensionPixelSize(DimenIds.lobbyBottomInset)
        }
    }

    /**
     * Both getters read through session, so they may only be used after onAttach has assigned it.
     */
    private val lobbyManager: LobbyManager
        get() = session.portal2

    private val tournamentRepository: TournamentRepository
        get() = session.tournaments

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val serviceLocator = context.getServiceLocator()
        this.session = serviceLocator.getLobbyModule()
        this.account = serviceLocator.getAccountService()
        // loggedIn is seeded from the tutorial flag. When it is false, the tutorial fragment is
        // added on top, and this screen waits for startLobby.
        loggedIn = serviceLocator.getSoundSettings().tutorialShown
        if (!loggedIn) {
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(0, 0)
                .add(ViewIds.tutorialContainer, LobbyTutorialFragment())
                .commit()
        }
        // waits until the fragment is resumed before showing the pager
        lifecycleScope.launch {
            // Suspends until the lifecycle first reaches RESUMED. By then onViewCreated has
            // assigned showViewPager, so the lateinit lambda is set when it is called below.
            lifecycle.withResumed {}
            // Items are checked again after resuming, so the pager only appears when a lobby list
            // is already loaded and the fragment is still resumed.
            if (loggedIn && !lobbyManager.getItemsByKey().isEmpty() && isResumed) {
                showViewPager()
            }
        }
    }

    fun dismissDialog() {
        // Looks up the single dialog that showDialogFragment tagged "dlg". If none is shown,
        // nothing happens.
        val dlg = childFragmentManager.findFragmentByTag("dlg")
        if (dlg != null) {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(0, AnimIds.dialogExit)
                .remove(dlg)
                .commit()
        }
    }

    fun joinGame(item: LobbyEntry) {
        val modeJoin = lobbyManager.modeJoin
        // A pending or active join is first dropped with an UnjoinRequest for its session id, so
        // the new join below never runs on top of an older one.
        when (modeJoin.state.value) {
            ConnectionState.WAITING_FOR_JOIN,
            ConnectionState.JOINED -> {
                requireContext().getServiceLocator()
                    .getCommandDispatcher()
                    .queueOutgoing(UnjoinRequest(modeJoin.sessionId))
            }

            else -> {}
        }
        requireContext().getServiceLocator().workerListener.onWorkerReady(WorkerListener.Event.SIT_PRESSED)
        // The second argument is true only when the item reports players online, for example 0
        // players gives false.
        lobbyManager.modeJoin.join(item.gameMode.id, item.playersOnline != 0)
        // Refreshes the lobby list for the joined item's own category, not necessarily for the
        // category shown.
        lobbyManager.requestBgLobby(item.gameMode.category.isPlayMoney)
    }

    fun onCategoryChanged(category: GameCategory) {
        lobbyManager.requestBgLobby(category.isPlayMoney)
        tournamentRepository.requestTournaments(category)
        val navigator = requireContext().getServiceLocator().getPortalSettings()
        // Play-money categories use the "pm/" prefixed portal home. The navigator is reset only
        // when the path actually changes, so choosing the same category twice leaves it untouched.
        val page = if (category.isPlayMoney) "pm/home" else "home"
        if (navigator.portalUrl != page) {
            navigator.reset()
            navigator.setPortalHomePath(page)
        }
    }

    fun onGameTypeChanged(index: Int) {
        // The index from the game-type callbacks is used as the pager page directly. Before the
        // pager is inflated, viewPager is null and the change is ignored.
        viewPager?.setCurrentItem(index, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Computed before showViewPager exists. When the module is ready, items are loaded and the
        // tutorial is done, the pager is not shown here. It is left to the resumed coroutine from
        // onAttach.
        val restored = session.isReady && !lobbyManager.getItemsByKey().isEmpty() && loggedIn

        initDimensions(view)

        view.background = GradientOverlayDrawable(view.context)
        val v1 = view.findViewById<LobbyScrollView>(ViewIds.lobbyScroll)
        // The scroll view is pushed up by the same bottom inset that inflatePager gives the pager,
        // so both leave room for the chat panel.
        ViewUtils.marginParams(v1).bottomMargin = pagerMargin

        // ViewStub.inflate() works only once, and this also removes the scroll view, so
        // a later showViewPager call finds no stub and does nothing.
        showViewPager = {
            view.findViewById<ViewStub>(ViewIds.pagerStub)?.let { stub ->
                val pager = stub.inflatePager()
                // Opens the pager on the game type the module last stored, which the type switcher
                // callback keeps current.
                pager.currentItem = session.lobbyType
                this.viewPager = pager
                (v1.parent as ViewGroup).removeView(v1)
            }
        }
        if (loggedIn && !restored) {
            showViewPager()
        }
        updateHelpVisibility(session.lobbyType)

        val tabTitles = GameTypeTabs.titles(view.context)

        // The selected index is saved in session.lobbyType, so the pager, onStart and the help
        // texts all read the same value.
        typeSwitcher.onSelectedIndexChanged = { mode ->
            session.lobbyType = mode
            typeSwitcher.text =
                tabTitles[mode]
            updateHelpVisibility(mode)
        }
        categorySwitcher.onSelectedIndexChanged = { category ->
            val category1 =
                GameCategory.entries[category]
            session.mode = category1
            categorySwitcher.text =
                if (category1.isPlayMoney) {
                    UnsignedLong.formatCount((account.loginState.value as PlayerState).balance)
                } else {
                    category1.currencySymbol + UnsignedLong.formatCount((account.loginState.value as PlayerState).playerId)
                }
        }
        cashHelp.setOnClickListener {
            val lobbyModule = this.session
            requireContext().getServiceLocator().getScreenNavigator().openPortal(
                (if (lobbyModule.mode.isPlayMoney) "pm/help?article=rules_cash_bg" else "help?article=rules_cash_bg")
            )
        }
        matchHelp.setOnClickListener {
            val lobbyModule = this.session
            requireContext().getServiceLocator().getScreenNavigator().openPortal(
                (if (lobbyModule.mode.isPlayMoney) "pm/help?article=rules_match_bg" else "help?article=rules_match_bg")
            )
        }
        tournamentsHelp.setOnClickListener {
            val lobbyModule = this.session
            requireContext().getServiceLocator().getScreenNavigator().openPortal(
                (if (lobbyModule.mode.isPlayMoney) "pm/help?article=rules_tournament_bg" else "help?article=rules_tournament_bg")
            )
        }

        bottomPanel = LobbyChatPanel(view, viewLifecycleOwner.lifecycleScope, childFragmentManager)
        // The panel gets the pager's bottom inset and the full screen height, in pixels, to size
        // itself.
        bottomPanel.setSize(pagerMargin, ScreenHelper.getScreenSize(view.context).y)

        waitingTileController = TileManager(view.findViewById<ViewGroup>(ViewIds.waitingTileContainer))
        // The waiting tile uses the template height measured in initDimensions.
        waitingTileController.setHeight(tileSpacing)

        // All four observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are registered again with the next view.
        lobbyManager.modeJoin.state
            .observeNotNull(
                viewLifecycleOwner, ::onWaitingStateChanged
            )
        lobbyManager.updates
            .register(
                viewLifecycleOwner, ::onLobbyUpdated
            )
        session.stateHolder
            .register(
                viewLifecycleOwner, ::onCategoryChanged
            )
        session.callbacks
            .register(
                viewLifecycleOwner, ::onGameTypeChanged
            )
    }

    fun startLobby() {
        // The tutorial has been seen: the timers below now follow pause and resume too.
        loggedIn = true
        // Timers are started here directly, because onResume skipped them while loggedIn was
        // false.
        subscribeUpdateTimers()
        // The pager is not shown at once. onLobbyUpdated runs this lambda on the next lobby
        // update, so it appears once fresh data has arrived.
        pendingDismiss = this.showViewPager
        updateGames()
        updateTournaments()
        requireContext().getServiceLocator().getWorkerThread().start(true)
    }

    override fun onPause() {
        super.onPause()
        // bindLobby in onResume and unbindLobby here keep the chat panel attached only while the
        // screen is resumed.
        bottomPanel.unbindLobby()
        if (loggedIn) {
            // Cancels the same function references that subscribeUpdateTimers scheduled, so the
            // two loops stop until the next resume.
            unsubscribeUpdateTimers()
        }
    }

    override fun onResume() {
        super.onResume()
        bottomPanel.bindLobby()
        requireContext().getServiceLocator().workerListener.onWorkerReady(WorkerListener.Event.LOBBY_SHOWN)
        if (loggedIn) {
            subscribeUpdateTimers()
            // Both refreshes run right away as well, so the lobby does not wait a full timer
            // period after resuming.
            updateGames()
            updateTournaments()
            requireContext().getServiceLocator().getWorkerThread().start(true)
        }
        if (!account.isSessionValid) {
            bindAccountBalance()
        }
    }

    override fun onStart() {
        super.onStart()
        if (loggedIn) {
            // Restores the switchers from the module state, which fires their callbacks and
            // updates the session values, texts and help visibility.
            typeSwitcher.setSelected(session.lobbyType)
            categorySwitcher.setSelected(session.mode.ordinal)
        }
    }

    private fun bindAccountBalance() {
        account.login(null) // asks the server (45) for the balance, which a buy-in, refund or prize may have changed
        // The login request above runs on every call. The observer, though, is only added once per
        // view lifecycle owner, so repeated join-state changes do not stack observers, while a
        // recreated view gets a new one.
        if (balanceOwner === viewLifecycleOwner) return
        balanceOwner = viewLifecycleOwner
        account.loginState.observeNotNull(viewLifecycleOwner) { acct ->
            if (!isAdded) return@observeNotNull Unit
            val category =
                session.mode
            categorySwitcher.setAnimatedText(
                if (category.isPlayMoney) {
                    UnsignedLong.formatCount((acct as PlayerState).balance)
                } else {
                    category.currencySymbol + UnsignedLong.formatCount((acct as PlayerState).playerId)
                }
            )
        }
    }

    private fun onLobbyUpdated(updated: Boolean) {
        // The callback is cleared before it is invoked, so it runs at most once, whatever the
        // updated value is.
        pendingDismiss?.apply {
            pendingDismiss = null
            invoke()
        } ?: Unit
    }

    private fun updateGames() {
        // Each tick skips the request while one is pending, while the cooldown for the current
        // category runs, or while the connection is not LOGGED_IN. The 1000 ms loop then retries
        // on its next run.
        if (!lobbyManager.isPending() && isAdded) {
            val isPlayMoney = session.mode.isPlayMoney
            if (lobbyManager.isCooldownReady(isPlayMoney)) {
                val connectionState = requireContext().getServiceLocator()
                    .getConnectionManager().state.value
                if (connectionState == ConnectionManager.ConnectionState.LOGGED_IN)
                    lobbyManager.requestBgLobby(session.mode.isPlayMoney)
            }
        }
    }

    private fun updateTournaments() {
        // Same gating as updateGames, but the cooldown is checked for the category itself, and the
        // loop period is 2000 ms.
        if (!tournamentRepository.isPending() && isAdded) {
            if (tournamentRepository.isCooldownReady(session.mode)) {
                val connectionState = requireContext().getServiceLocator()
                    .getConnectionManager().state.value
                if (connectionState == ConnectionManager.ConnectionState.LOGGED_IN)
                    tournamentRepository.requestTournaments(session.mode)
            }
        }
    }

    private fun updateHelpVisibility(gameType: Int) {
        // game type 2 shows the tournament texts instead of the cash and match ones
        val isTournaments = gameType == 2
        // For example, game type 0 shows the cash and match texts with their help links, and hides
        // both tournament views.
        cashText.visibility = if (!isTournaments) View.VISIBLE else View.GONE
        cashHelp.visibility = if (!isTournaments) View.VISIBLE else View.GONE
        matchText.visibility = if (!isTournaments) View.VISIBLE else View.GONE
        matchHelp.visibility = if (!isTournaments) View.VISIBLE else View.GONE
        tournamentsText.visibility = if (isTournaments) View.VISIBLE else View.GONE
        tournamentsHelp.visibility = if (!isTournaments) View.GONE else View.VISIBLE
    }

    fun onLobbyLoaded(data: LobbyData) {
        if (!isAdded)
            return

        // Marks the module ready, which lets a later onViewCreated treat its state as restored.
        session.isReady = true
        typeSwitcher.setSelected(data.gameType.ordinal)
        categorySwitcher.setSelected(data.category.ordinal)

        val root = view ?: return
        val recyclerView = root.findViewById<TilesContainer>(ViewIds.tilesContainer)
        // The tiles are filled only into an empty container, so a second load for the same view
        // changes the switchers but not the tiles.
        if (recyclerView == null || recyclerView.childCount != 0)
            return

        val adapter = recyclerView.adapter
        val games = ArrayList<GameItem>()
        // Items are split by type; an entry that is neither a GameModeState nor a TileItem is dropped.
        for (e in data.content.items) (e as? GameModeState)?.let { games.add(it) }
        val tiles = ArrayList<TileItem>()
        for (e in data.content.items) (e as? TileItem)?.let { tiles.add(it) }

        adapter.setGames(games, tiles)

        for (i in 0..<recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val tile = child.tag as ListGameTile
            // Tiles without a game item get the key -1. Their id is set only if data.viewIds holds
            // an entry for that key.
            val gameId = tile.gameItem?.gameMode?.id ?: -1L
            data.viewIds[gameId]?.apply {
                child.id = this
            }
        }

        val parent = recyclerView.children.firstOrNull() ?: return
        // If the first tile is already laid out with no layout pending, the slide-in starts now.
        // Otherwise it waits for one layout pass, removes the listener so it fires only once, and
        // then animates all tiles.
        if (parent.isLaidOut && !parent.isLayoutRequested) {
            SlideAnimator.INSTANCE.slideIn(SlideAnimator.Direction.UP, *recyclerView.children.toList().toTypedArray())
        } else parent.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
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
                    v!!.removeOnLayoutChangeListener(this)
                    SlideAnimator.INSTANCE.slideIn(
                        SlideAnimator.Direction.UP,
                        *recyclerView.children.toList().toTypedArray()
                    )
                }
            })
    }

    private fun subscribeUpdateTimers() {
        // Lobby games refresh every 1000 ms and tournaments every 2000 ms, each through its own
        // gated update method.
        requireContext().getServiceLocator().getWorkerThread().scheduleRepeating(1000L, ::updateGames)
        requireContext().getServiceLocator().getWorkerThread().scheduleRepeating(2000L, ::updateTournaments)
    }

    private fun unsubscribeUpdateTimers() {
        requireContext().getServiceLocator().getWorkerThread().cancelLoop(::updateGames)
        requireContext().getServiceLocator().getWorkerThread().cancelLoop(::updateTournaments)
    }

    private fun onWaitingStateChanged(output: ConnectionState) {
        val sendData: JoinSession = lobbyManager.modeJoin
        // The waiting tile shows the lobby item stored under the join's session id. If there is no
        // such item, the tile is left as it is.
        val sendGameItem = lobbyManager.getItemsByKey().getOrNull(sendData.sessionId) as WaitingGame?
        when (output) {
            ConnectionState.WAITING_FOR_JOIN -> {
                if (sendGameItem != null) {
                    waitingTileController.show(
                        sendGameItem,
                        !firstUpdate
                    )
                }
            }

            ConnectionState.JOINED -> {
                if (sendGameItem != null) {
                    waitingTileController.show(
                        sendGameItem,
                        !firstUpdate
                    )
                }
                requireContext().getServiceLocator().workerListener.onWorkerReady(WorkerListener.Event.JOIN)
                // Only the JOINED state starts the tile's countdown, from the session's waitTime
                // and expiresAt.
                waitingTileController.setProgress(sendData.waitTime, sendData.expiresAt)
                bindAccountBalance()
            }

            ConnectionState.JOINED_AND_READY_FOR_PLAY -> {
                bindAccountBalance()
            }

            ConnectionState.JOIN_FAILED -> {
                // A failed join clears the waiting tile and passes the session's fatal flag on. A
                // failed unjoin keeps the tile and always shows a non-fatal dialog.
                waitingTileController.clear()
                showJoinErrorDialog(sendData.message, sendData.isFatal)
            }

            ConnectionState.UNJOIN_FAILED -> {
                showJoinErrorDialog(sendData.message, false)
            }

            ConnectionState.UNJOINED,
            ConnectionState.UNJOINED_BY_EXPIRATION,
            ConnectionState.PLAY -> {
                waitingTileController.clear()
                // Any end of waiting clears the tile, reloads the current category's lobby and
                // refreshes the balance, since a buy-in or refund may have changed it.
                lobbyManager.requestBgLobby(session.mode.isPlayMoney)
                bindAccountBalance()
            }

            else -> {}
        }
        // Cleared after the first state of any kind, so from then on every show call animates.
        firstUpdate = false
    }

    private fun showDefaultDialog() {
        showDialogFragment(LogoutDialogFragment())
    }

    private fun showDialogFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(AnimIds.dialogEnter, AnimIds.dialogExit)
            .replace(ViewIds.dialogContainer, fragment, "dlg")
            .commit()
    }

    private fun showJoinErrorDialog(message: String, isFatal: Boolean) {
        // The error dialog receives the portal root for the current category, play money or not.
        val page = PortalPages.root(session.mode.isPlayMoney)
        showDialogFragment(
            JoinErrorDialogFragment.newInstance(message, isFatal, page)
        )
    }

    override fun onBackPressed() {
        // Back first closes an open dialog. With none open, it finishes the activity when the play
        // collection is empty, and otherwise shows the logout dialog.
        val dlg = childFragmentManager.findFragmentByTag("dlg")
        if (dlg != null) {
            dismissDialog()
            return
        }
        if (requireContext().getServiceLocator()
                .getPlayCollection()
                .isEmpty()
        ) {
            activity?.finish()
            return
        }
        showDefaultDialog()
    }

    override fun onScreenHidden() {
        super.onScreenHidden()
    }

    private fun ViewStub.inflatePager(): ViewPager {
        // inflate() replaces the stub in the hierarchy, which is why showViewPager finds no stub
        // on later calls.
        val pager = this.inflate() as ViewPager
        ViewUtils.marginParams(pager).bottomMargin = pagerMargin
        pager.adapter =
            GamesPagerAdapter(childFragmentManager, pager.context)
        return pager
    }
}
