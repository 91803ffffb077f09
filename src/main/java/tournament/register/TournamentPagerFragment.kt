/*
 * Shows one tournament as a screen with a title, a state line, register and unregister buttons,
 * and a tab pager whose pages come from the tournament's content. Once the view exists, the
 * fragment collects the lobby list's flow for this tournament id through TournamentEventCollector,
 * which calls bindState for each full state. bindState refills the tabs and sets the buttons from
 * the registration status. Button clicks go through the dialog helper and come back in
 * onRegisterResult, which shows a dialog or a snackbar and requests the lobby again. The
 * page-change callback records the selected tab in the activity-scoped view model.
 */
package tournament.register

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.pages.PortalPages
import app.account.dialog.JoinErrorDialogFragment as RegisterDialog
import app.zalnovio.Notification2 as TourRegResult
import app.zalnovio.TournamentData
import app.zalnovio.TournamentState
import app.zalnovio.screens.TourLobbyList
import app.bridge.getServiceLocator as findParser
import app.resources.DrawableIds
import app.resources.IntIdsOne
import app.resources.ViewIds
import app.screen.BaseScreenFragment.ViewIdProperty
import app.bridge.AttrIds
import app.bridge.ColorIds
import app.bridge.IconIds
import app.bridge.StyleIds
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import com.google.android.material.snackbar.Snackbar
import com.fenbeza.coreapp.views.PagerTabStrip
import com.fenbeza.views.VectorDrawableTextView
import app.zalnovio.screens.infos.NavigateEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef
import ui.drawable.GradientOverlayDrawable
import ui.screen.GameFragment

class TournamentPagerFragment : GameFragment<NavigateEvent>(DrawableIds.tournamentPager) {
    /**
     * Set in onAttach from the service locator, so anything that reads it, including the lazy flow
     * below, must first be used after attach.
     */
    internal lateinit var joinedTournaments: TourLobbyList

    private val closeButtonDelegate = ViewIdProperty<View>(ViewIds.closeButton)
    private val titleDelegate = ViewIdProperty<TextView>(ViewIds.title)
    private val stateDelegate = ViewIdProperty<TextView>(ViewIds.state)
    private val registerButtonDelegate = ViewIdProperty<VectorDrawableTextView>(ViewIds.registerButton)
    private val unregisterButtonDelegate = ViewIdProperty<VectorDrawableTextView>(ViewIds.unregisterButton)
    private val tabStripDelegate = ViewIdProperty<PagerTabStrip>(ViewIds.tabStrip)
    private val viewPagerDelegate = ViewIdProperty<ViewPager2>(ViewIds.viewPager)

    /**
     * Built on first read from the lobby list and the current state's id, so reading it before
     * onAttach makes the lateinit read throw.
     */
    private val joinedTournamentsFlowLazy = lazy { joinedTournaments.getTournament(state.id) }
    private val pagerAdapterLazy = lazy { TournamentPagerAdapter(state.id, this@TournamentPagerFragment) }
    private val viewModelLazy = activityViewModels<TournamentsViewModel>()
    private val dialogsLazy = lazy { DialogHelper(requireContext()) }

    internal val viewModel by viewModelLazy

    internal val dialogs by dialogsLazy
    internal val joinedTournamentsFlow by joinedTournamentsFlowLazy

    private val closeButton by closeButtonDelegate
    internal val titleView by titleDelegate
    internal val stateView by stateDelegate
    private val registerButton by registerButtonDelegate
    private val unregisterButton by unregisterButtonDelegate
    private val tabStrip by tabStripDelegate
    internal val viewPager by viewPagerDelegate
    private val pagerAdapter by pagerAdapterLazy

    /** The screen navigator; its insertScreen takes this tournament's tab out, as a game's close does. */
    internal val navigator get() = requireContext().findParser().screenNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        joinedTournaments = context.findParser().tourLobbyList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.background = GradientOverlayDrawable(view.context)

        viewPager.adapter = pagerAdapter
        tabStrip.setViewPager(viewPager)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A position outside the adapter's current items yields null and is ignored, so no
                // tab id is sent for it.
                val tab = pagerAdapter.items.getOrNull(position) ?: return
                viewModel.selectTab(state.id, tab.id)
            }
        })

        // Holds the one pending refresh job shared with the collector; each view creation makes a
        // new holder, so jobs are never shared between views.
        val refreshJob = ObjectRef<Job?>()

        // Collection runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed; the collector launches refresh jobs in this same coroutine's scope, so they
        // are cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            joinedTournamentsFlow.collect(TournamentEventCollector(this@TournamentPagerFragment, refreshJob, this))
        }

        registerButton.setOnClickListener {
            // Disabled at once so repeated taps can't start a second request; onRegisterResult or
            // a later bindState enables it again.
            registerButton.isEnabled = false
            dialogs.register(state.id to true, ::onRegisterResult)
        }
        unregisterButton.setOnClickListener {
            unregisterButton.isEnabled = false
            dialogs.register(state.id to false, ::onRegisterResult)
        }
        closeButton.setOnClickListener {
            navigator.insertScreen(state)
        }
    }

    /**
     * Receives the outcome of the request passed to dialogs.register; packet is not read here.
     * Results other than Alert and Notice change nothing, so the pressed button stays disabled
     * until a later bindState.
     */
    private fun onRegisterResult(packet: Pair<*, Boolean>, notification: TourRegResult?) {
        when (notification) {
            is TourRegResult.Alert -> {
                // The reply can arrive after the fragment has been removed, where requireView and
                // requireContext would throw, so it returns early.
                if (!isAdded)
                    return
                showRegisterDialog(notification.text, notification.isImportant)
                // isDismissible picks which button comes back: true re-enables register, false
                // re-enables unregister.
                if (notification.isDismissible)
                    registerButton.isEnabled = true
                else
                    unregisterButton.isEnabled = true
            }

            is TourRegResult.Notice -> {
                if (!isAdded)
                    return

                val snack = Snackbar.make(requireView(), notification.text, Snackbar.LENGTH_LONG)
                snack.setActionTextColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(requireContext()), IntIdsOne.snackbarActionColor))
                snack.setAction(StyleIds.dismissAction) { snack.dismiss() }
                snack.setBackgroundTint(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(requireContext()), ColorIds.snackbarBackground))

                snack.show()

                // The buttons are swapped by isDismissible and left disabled until bindState runs
                // again with a newer state and sets them from the registration status.
                if (notification.isDismissible) {
                    registerButton.visibility = View.GONE
                    unregisterButton.visibility = View.VISIBLE
                    unregisterButton.isEnabled = false
                } else {
                    unregisterButton.visibility = View.GONE
                    registerButton.visibility = View.VISIBLE
                    registerButton.isEnabled = false
                }

                joinedTournaments.sendLobbyRequest(state.id)
            }

            else -> {}
        }
    }

    /**
     * replace puts the new fragment in the dialog container in place of whatever was shown there,
     * so dialogs don't stack.
     */
    private fun showChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(AttrIds.enter, AttrIds.exit)
            .replace(ViewIds.dialogContainer, fragment, "dlg")
            .commit()
    }

    private fun showRegisterDialog(text: String, isImportant: Boolean) {
        val parser = requireContext().findParser()
        // True when any tournament in the lobby module's list has this tourId; it selects the
        // origin page handed to the dialog.
        val isRegistered = parser.lobbyModule.tournaments.items.any { it.tourId == state.id }
        val origin = PortalPages.root(isRegistered)
        val dialog = RegisterDialog.newInstance(text, isImportant, origin)
        showChildFragment(dialog)
    }

    internal fun bindState(state: TournamentState) {
        titleView.text = state.name.full
        stateView.text = state.state
        stateView.visibility = View.VISIBLE

        // Read before the items are replaced: an empty adapter means this is the first state bound
        // to it.
        val tabsChanged = pagerAdapter.items.isEmpty()

        pagerAdapter.items = state.content
        tabStrip.rebuildTabs()

        // The start tab is only picked when the pager is filled for the first time
        if (tabsChanged) {
            // The view model's answer wins, and only when it is null is the state's
            // startSelectedTab used. For example, content ids a, b and c with a start name of c
            // give index 2, while a name matching no id gives -1 and the pager keeps its page.
            val startTabName = viewModel.findStartTab(state.id) ?: state.startSelectedTab
            val startIndex = state.content.indexOfFirst { it.id == startTabName }
            if (startIndex >= 0) {
                viewPager.setCurrentItem(startIndex, false)
            }
        }

        // Each branch sets the visibility of both buttons, so a new status fully replaces the
        // previous button layout.
        when (val status = state.tourData.myActions) {
            is TournamentData.RegistrationStatus.CanRegister -> {
                unregisterButton.visibility = View.GONE
                registerButton.visibility = View.VISIBLE
                registerButton.isEnabled = true

                // The icon is cleared when there is no ticket so one from an earlier state doesn't
                // remain.
                if (status.hasTicket)
                    registerButton.setDrawable(IconIds.ticket)
                else
                    registerButton.setDrawable(null)
            }

            is TournamentData.RegistrationStatus.MeRegistered -> {
                registerButton.visibility = View.GONE
                unregisterButton.visibility = if (status.canUnregister) View.VISIBLE else View.GONE
                unregisterButton.isEnabled = status.canUnregister
                // The player's game in this tournament has begun and is not open yet (-122 opens it
                // when it starts): its screen opens.
                (status.myGame as? TournamentData.MyGameState.GameStarted)?.let {
                    val plays = requireContext().findParser().playCollection
                    // The containsId check keeps an already open game from being opened again on
                    // each new state.
                    if (!plays.containsId(it.gameId)) plays.openPlay(it.gameId)
                }
            }

            is TournamentData.RegistrationStatus.NoRegistrationAvailable -> {
                registerButton.visibility = View.GONE
                unregisterButton.visibility = View.GONE
            }
        }
    }
}
