/*
 * Shows a tournament's lobby inside a parent game fragment, which supplies the game and tournament
 * ids when this fragment is attached. The tournament flow from the lobby list drives the screen. A
 * null value requests the lobby, a bare tournament closes the game, and a full state fills the
 * title, tabs and buttons and schedules a reload for when its remaining time runs out. Register
 * and unregister clicks go through the dialog helper, whose callback updates the buttons and shows
 * a dialog or snackbar. The selected tab is kept in an activity-scoped view model so it can be
 * restored when the tabs first load.
 */
package app.tournament

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.account.dialog.JoinErrorDialogFragment as BetHandler
import app.zalnovio.TournamentData.RegistrationStatus
import app.zalnovio.Notification2 as TourRegResult
import app.zalnovio.TournamentBase
import app.zalnovio.TournamentMode
import app.zalnovio.TournamentState
import app.zalnovio.screens.TourLobbyList
import app.zalnovio.game.RematchFragment2 as SmartRematchableGameFragment
import app.bridge.AttrIds
import app.bridge.ColorIds
import app.bridge.StyleIds
import app.bridge.getServiceLocator
import app.markup.PageController
import app.portal2.ScreenNavigator
import app.resources.DrawableIds
import app.resources.IntIdsOne
import app.resources.ViewIds
import app.screen.BaseScreenFragment
import ui.drawable.GradientOverlayDrawable
import app.ui.state.PairMapKt
import app.pages.PortalPages
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import com.google.android.material.snackbar.Snackbar
import com.fenbeza.coreapp.views.PagerTabStrip
import com.fenbeza.views.VectorDrawableTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import tournament.register.DialogHelper
import tournament.register.TournamentPagerAdapter
import tournament.register.TournamentsViewModel

internal class TournamentFragment : BaseScreenFragment(DrawableIds.tournamentScreen) {
    private lateinit var joinedTournaments: TourLobbyList
    /**
     * Stays -1 until onAttach reads it from the parent game.
     */
    private var gameId: Long = -1
    private var tournamentId: Long = -1
    /**
     * Lazy, so it captures tournamentId on first use in onViewCreated, after onAttach has set it;
     * touching it earlier would bind it to -1.
     */
    private val tournamentFlow by lazy { joinedTournaments.getTournament(tournamentId) }
    private lateinit var preferences: ScreenNavigator
    /**
     * Also lazy for the same reason: the adapter keeps the tournamentId it sees on first access.
     */
    private val tournamentAdapter by lazy { TournamentPagerAdapter(tournamentId, this) }
    /**
     * Scoped to the activity, so the selected tab per tournament outlives this fragment's view.
     */
    private val viewModel by activityViewModels<TournamentsViewModel>()
    private val registrationDialog by lazy { DialogHelper(requireContext()) }

    private val closeButton by ViewIdProperty<VectorDrawableTextView>(ViewIds.closeButton)
    private val title by ViewIdProperty<TextView>(ViewIds.title)
    private val state by ViewIdProperty<TextView>(ViewIds.state)
    private val registerButton by ViewIdProperty<VectorDrawableTextView>(ViewIds.registerButton)
    private val unregisterButton by ViewIdProperty<VectorDrawableTextView>(ViewIds.unregisterButton)
    private val tabStrip by ViewIdProperty<PagerTabStrip>(ViewIds.tabStrip)
    private val viewPager by ViewIdProperty<ViewPager2>(ViewIds.viewPager)
    /**
     * The cast throws if the parent is another type; onAttach catches that.
     */
    private val gameFragment: SmartRematchableGameFragment
        get() = parentFragment as SmartRematchableGameFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that is not the game fragment, or a game whose mode is not TournamentMode,
        // lands in the catch and closes the game.
        try {
            gameId = gameFragment.play.game.gameId
            tournamentId = (gameFragment.play.game.mode as TournamentMode).tourId
        } catch (ex: Exception) {
            this.closeGame()
        }

        joinedTournaments = context.getServiceLocator().getTourLobbyList()
        preferences = context.getServiceLocator().getScreenNavigator()
    }

    fun closeGame() {
        gameFragment.closeGame()
    }

    fun handleAppUrl(appUrl: String): Boolean {
        if (appUrl.startsWith("app/")) {
            val uri = Uri.parse("app://" + appUrl.removePrefix("app/"))
            // Parameters without a value are stored as empty strings.
            val params = PairMapKt.toArrayMap(uri.queryParameterNames.map { it to uri.getQueryParameter(it).orEmpty() })
            val path = uri.host + uri.path
            if (path == "bg/game") {
                val newGameId = (params["id"] as? String)?.toLongOrNull() ?: return false
                if (newGameId == gameId) {
                    closeGame()
                    return true
                }
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = GradientOverlayDrawable(view.context)

        viewPager.adapter = tournamentAdapter
        tabStrip.setViewPager(viewPager)
        // Stores the id of each newly selected page in the view model under this tournament, for
        // restoring later.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tournamentAdapter.items.getOrNull(position)?.also {
                    viewModel.selectTab(tournamentId, it.id)
                }
            }

        })

        // Tied to the view lifecycle, so collection and any pending reload stop when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // At most one delayed reload is pending; each emission cancels the previous one before
            // deciding again.
            var reloadJob: Job? = null
            tournamentFlow.collect { t ->
                if (t == null) {
                    // No data yet: the title falls back to the name in the lobby module's list, or
                    // empty if it is not found, and a fresh lobby request is sent.
                    title.text = requireContext().getServiceLocator().getLobbyModule().getTournaments().findItem(tournamentId)?.name?.full.orEmpty()
                    reloadJob?.cancel()
                    joinedTournaments.sendLobbyRequest(tournamentId)
                } else if (t is TournamentBase.BareTournament) {

                    closeGame()
                } else if (t is TournamentState) {
                    // Reload the lobby once the tournament's remaining time runs out
                    val millisToUpdate = t.remainingMillis
                    // A negative remaining time reloads at once. Otherwise, for example with 30000
                    // ms left, a child job waits 30 s and then reloads, unless a newer emission
                    // cancels it first.
                    if (millisToUpdate < 0) {
                        reloadJob?.cancel()
                        reloadJob = null
                        joinedTournaments.sendLobbyRequest(t.id, t.refreshLink)
                    } else {
                        reloadJob?.cancel()
                        reloadJob = launch {
                            delay(millisToUpdate)
                            // Checks for cancellation once more before sending, so a replaced job
                            // does not fire.
                            ensureActive()
                            joinedTournaments.sendLobbyRequest(t.id, t.refreshLink)
                        }
                    }
                    showTournament(t)
                }
            }
        }
        // The button stays disabled until onRegisterResult re-enables it, or until a later state
        // emission resets the buttons. The pair carries true to register and false to unregister.
        registerButton.setOnClickListener {
            registerButton.isEnabled = false
            registrationDialog.register(tournamentId to true, ::onRegisterResult)
        }
        unregisterButton.setOnClickListener {
            unregisterButton.isEnabled = false
            registrationDialog.register(tournamentId to false, ::onRegisterResult)
        }
        closeButton.setOnClickListener {
            closeGame()
        }
    }

    /**
     * The isAdded checks skip UI work for results that arrive after the fragment has left its
     * host. Null or other result types change nothing.
     */
    private fun onRegisterResult(requester: Pair<Long, Boolean>, result: TourRegResult?) {
        when (result) {
            is TourRegResult.Alert -> {
                if (isAdded) {
                    showRegisterDialog(result.text, result.isImportant)
                    // After an alert, the register button is re-enabled if the result is
                    // dismissible, otherwise the unregister button is.
                    if (result.isDismissible) {
                        registerButton.isEnabled = true
                    } else {
                        unregisterButton.isEnabled = true
                    }
                }
            }

            is TourRegResult.Notice -> {
                if (isAdded) {
                    Snackbar.make(requireView(), result.text, Snackbar.LENGTH_LONG).apply {
                        setActionTextColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(requireContext()), IntIdsOne.snackbarActionColor))
                        setAction(StyleIds.snackbarAction) { dismiss() }
                        setTextColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(requireContext()), ColorIds.snackbarText))
                        show()
                    }
                    // Swaps which button is shown, still disabled. The lobby request that follows
                    // brings a new state, and showTournament then sets the final enabled state.
                    if (result.isDismissible) {
                        registerButton.isVisible = false
                        unregisterButton.isVisible = true
                        unregisterButton.isEnabled = false
                    } else {
                        unregisterButton.isVisible = false
                        registerButton.isVisible = true
                        registerButton.isEnabled = false
                    }
                    joinedTournaments.sendLobbyRequest(tournamentId)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Replacing under the tag "dlg" keeps at most one dialog in the container.
     */
    private fun showDialog(dialog: Fragment) {
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(AttrIds.enterAnim, AttrIds.exitAnim)
            replace(ViewIds.dialogContainer, dialog, "dlg")
        }.commit()
    }

    private fun showRegisterDialog(message: String, highlight: Boolean) {
        // True when this tournament appears in the lobby module's list of tournaments.
        val enabled = requireContext().getServiceLocator().getLobbyModule().getTournaments().getItems()
            .indexOfFirst { it.tourId == tournamentId } != -1
        showDialog(BetHandler.newInstance(message, highlight, PortalPages.root(enabled)))
    }

    private fun showTournament(t: TournamentState) {
        title.text = t.name.full
        state.text = t.state
        state.isVisible = true
        // The saved or default tab is restored only on the first non-empty load, so later updates
        // do not move the user's page.
        val wasEmpty = tournamentAdapter.items.isEmpty()
        tournamentAdapter.items = t.content
        tabStrip.rebuildTabs()
        if (wasEmpty) {
            val selectedTab = viewModel.getSelectedTab(t.id) ?: t.startSelectedTab
            // If the id is missing, indexOfFirst gives -1 and the pager stays where it is.
            val newPosition = t.content.indexOfFirst { it.id == selectedTab }
            if (newPosition >= 0) {
                viewPager.setCurrentItem(newPosition, false)
            }
        }
        // The registration status decides which of the two buttons is visible and enabled; a
        // ticket adds an icon to the register button.
        when (val status = t.tourData.myActions) {
            is RegistrationStatus.CanRegister -> {
                registerButton.isVisible = true
                registerButton.isEnabled = true
                if (status.hasTicket) {
                    registerButton.setDrawable(app.bridge.DrawableIds.ticketIcon)
                } else {
                    registerButton.setDrawable(null)
                }

                unregisterButton.isVisible = false
            }
            is RegistrationStatus.MeRegistered -> {
                registerButton.isVisible = false
                unregisterButton.isVisible = status.canUnregister
                unregisterButton.isEnabled = status.canUnregister
            }
            is RegistrationStatus.NoRegistrationAvailable -> {
                registerButton.isVisible = false
                unregisterButton.isVisible = false
            }
        }
    }
}
