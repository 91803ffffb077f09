/*
 * Shows the tournament list of the lobby in a RecyclerView with pull-to-refresh, and opens a
 * tournament's own screen when an item is tapped. onAttach takes the lobby module, manager and
 * tournament repository from the service locator, so they are ready before the view is built.
 * onViewCreated sets up the list and registers repository observers. onResume and each repository
 * update call onTournamentsUpdated, which fills the adapter from the list that matches the current
 * game category. The list's first visible position is stored in the shared session.seatCounts, at
 * the index of this lobby section.
 */
package app.lobby

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.zalnovio.TournamentItem
import app.connection2.ConnectionManager as ConnectionKeeper
import app.core.R as CoreR
import app.zalnovio.screens.infos.NavigateEvent
import app.game3.LobbyModule
import app.bridge.getServiceLocator
import app.lobby2.LobbyManager
import app.lobby2.TournamentRepository
import app.resources.R
import app.screen.BaseScreenFragment
import app.zalnovio.GameKind as LobbySection
import app.chat.ui.TournamentListAdapter
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import player.GameCategory

class TournamentsFragment : BaseScreenFragment(R.layout.fragment_tournaments) {
    private val itemsContainerProperty = ViewIdProperty<RecyclerView>(R.id.items_container)
    private val swipeRefreshProperty = ViewIdProperty<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
    private val noTournamentsProperty = ViewIdProperty<TextView>(R.id.no_tournaments_text)

    private val itemsContainer: RecyclerView by itemsContainerProperty
    private val swipeRefreshLayout: SwipeRefreshLayout by swipeRefreshProperty
    private val noTournamentsText: TextView by noTournamentsProperty

    private lateinit var session: LobbyModule
    private lateinit var repository: LobbyManager
    private lateinit var tournaments: TournamentRepository
    private lateinit var lobby: LobbyFragment2


    /**
     * Stops the refresh spinner, swaps in the play-money or free list, marks the session ready,
     * and shows the empty-state text only when the adapter ends up with no items.
     */
    private fun onTournamentsUpdated(category: GameCategory) {
        swipeRefreshLayout.isRefreshing = false
        val items = if (category.isPlayMoney) {
            tournaments.playMoneyTournaments()
        } else {
            tournaments.freeTournaments()
        }
        adapter.tournaments = items
        if (!session.isReady) {
            session.isReady = true
        }
        noTournamentsText.visibility = if (adapter.tournaments.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openTournamentLobby(item: TournamentItem) {
        val gameServices = requireContext().getServiceLocator()
        gameServices.screenNavigator.pushScreen(NavigateEvent(item.tourId))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the parent fragment is not a LobbyFragment2.
        lobby = parentFragment as LobbyFragment2
        val gameServices = context.getServiceLocator()
        session = gameServices.lobbyModule
        repository = gameServices.lobbyModule.portal2
        tournaments = gameServices.lobbyModule.tournaments
    }

    override fun onResume() {
        super.onResume()
        // Redraws from whatever the repository already holds for the current mode, without asking
        // for a refresh.
        onTournamentsUpdated(session.mode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index into session.seatCounts, so each lobby section keeps its own saved scroll
        // position.
        val seat = LobbySection.TOURNAMENT.ordinal
        val resources = view.context.resources
        itemsContainer.setPadding(
            itemsContainer.paddingLeft, 0,
            itemsContainer.paddingRight,
            resources.getDimensionPixelSize(R.dimen.list_bottom_padding),
        )
        val manager = LinearLayoutManager(view.context)
        itemsContainer.layoutManager = manager
        itemsContainer.adapter = adapter
        // Brings back the position saved from an earlier view of this section.
        itemsContainer.scrollToPosition(session.seatCounts[seat])
        // Remember the list's scroll position for this lobby section
        itemsContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                session.seatCounts[seat] = manager.findFirstVisibleItemPosition()
            }
        })
        // Also saves the scroll position whenever tournament data changes.
        tournaments.observers().register(viewLifecycleOwner) { _: GameCategory ->
            session.seatCounts[seat] = manager.findFirstVisibleItemPosition()
        }
        swipeRefreshLayout.setColorSchemeColors(
            ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(view.context),
                CoreR.color.refresh_indicator,
            ),
        )
        swipeRefreshLayout.setSize(view.resources.getInteger(R.integer.swipe_refresh_size))
        swipeRefreshLayout.setOnRefreshListener {
            // A refresh is requested only when no load is already running and the connection state
            // is LOGGED_IN.
            if (!tournaments.isLoading()) {
                val serviceLocator = view.context.getServiceLocator()
                if (serviceLocator.connectionManager.state.value == ConnectionKeeper.ConnectionState.LOGGED_IN) {
                    tournaments.refreshTournaments(session.mode)
                }
            }
        }
        tournaments.observers().register(viewLifecycleOwner, ::onTournamentsUpdated)
    }

    /**
     * Created with the fragment and kept across view rebuilds; taps are passed to
     * openTournamentLobby with the tapped item.
     */
    private val adapter = TournamentListAdapter(
        ::openTournamentLobby
    )
}
