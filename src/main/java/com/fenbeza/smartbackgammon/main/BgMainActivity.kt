/*
 * Switches the single content container between the startup lobby screen and the tournament screen
 * as the base class reports start and activation, and sets the matching activity state each time.
 * On creation it maps the notification view model's pull mode onto background work and installs
 * the chat controller. On activation it also opens a link left pending in the application
 * settings.
 */
package com.fenbeza.smartbackgammon.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fenbeza.coreapp.BaseSchemeActivity
import com.fenbeza.coreapp.BaseSchemeActivity.ActivityState
import com.fenbeza.coreapp.CoreApplication
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatController
import com.fenbeza.smartbackgammon.main.lobby.chat.ChatViewModel
import com.fenbeza.smartbackgammon.notifications.NotificationsViewModel
import com.fenbeza.smartbackgammon.notifications.NotificationsViewModel.PullMode
import kotlinx.coroutines.launch
import app.bridge.getServiceLocator
import options.PortalInfo
import app.startup.LobbyStartupFragment
import app.tournament.ui.TournamentFragment
import app.update.PermissionRequester

public class BgMainActivity : BaseSchemeActivity("bg://", "https://redirect.example") {
    private val permissionRequester: PermissionRequester = PermissionRequester(this)

    private val viewModel: NotificationsViewModel by viewModels()

    public val stateHolder: PermissionRequester
        get() = permissionRequester

    override fun onActivated() {
        val transaction = supportFragmentManager.beginTransaction()
        // The tag "content" is shared with onStarted, so each replace swaps the startup screen and
        // the tournament screen in the same container.
        transaction.replace(android.R.id.content, TournamentFragment(), "content")
        transaction.commit()
        // The slot's and the crash-bet game's managers register their routes, options and tab
        // rules when they are created.
        getServiceLocator().slotManager
        getServiceLocator().aviatorController
        setState(ActivityState.MAIN)
        // A link the app was started or brought back with waited for the main screen: it opens now.
        val app = application as CoreApplication<*>
        if (app.settings != PortalInfo.getEmpty()) {
            val link = app.settings.portalUrl
            // The link is cleared before navigating so a later activation does not open it again;
            // only a non-empty PortalInfo counts as pending, and its url is routed under "app/".
            app.settings = PortalInfo.getEmpty()
            getServiceLocator().urlRouter.navigate("app/$link")
        }
    }

    override fun onStarted() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(android.R.id.content, LobbyStartupFragment(), "content")
        // commitAllowingStateLoss lets the splash be placed even after the activity state was
        // saved, at the cost of the change being lost if the activity is restored.
        transaction.commitAllowingStateLoss()
        setState(ActivityState.SPLASH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // IdleMode leaves any pull work already scheduled as it is; the other three modes
            // enqueue or cancel work.
            viewModel.state.collect {
                when (it) {
                    PullMode.ForegroundMode -> viewModel.enqueueForeground(1)
                    PullMode.PeriodicMode -> viewModel.enqueuePeriodic()
                    PullMode.DisabledMode -> viewModel.cancelPullWork()
                    PullMode.IdleMode -> Unit
                }
            }
        }
        viewModel.updateState()
        // Each creation replaces the shared controller with a new ChatViewModel built on this
        // activity.
        ChatController.Companion.controller = ChatViewModel(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending-restart flag is cleared only when the activity is not busy at destruction.
        if (!busy) {
            (application as CoreApplication<*>).isPendingRestart = false
        }
    }

}
