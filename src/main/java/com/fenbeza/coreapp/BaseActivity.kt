/*
 * Routes an activity through sign-in and the connection lifecycle. onCreate reads a stored success
 * flag, may add a DelayedFragment, finds the root view, registers the Facebook and VK login
 * handlers and subscribes to login-failure events. After the first resume it collects connection
 * states. CONNECTED resumes auth when no auth screen is up. LOGGED_IN records success and either
 * shows an overlay or disconnects. DISCONNECTED after a completed auth relaunches the app and
 * closes the task. layoutRoot is set only in onCreate, so the tag methods and failure handling
 * need onCreate to have run.
 */
package com.fenbeza.coreapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.account.UpdateInfo
import auth.DelayedFragment
import app.auth2.AuthFlow
import app.auth2.AuthFlow.Screen
import bridge.R
import app.bridge.getServiceLocator
import com.google.android.material.snackbar.Snackbar
import com.fenbeza.coreapp.CoreApplication.LaunchStage
import app.network.incoming.LoginFailedCommand
import app.requests.FacebookAuthErrorRequest
import app.requests.VkAuthErrorRequest
import app.connection2.ConnectionManager.ConnectionState
import app.connection2.ConnectionManager.DisconnectReason
import app.core2.AuthSession
import app.core2.LocalizedActivity
import app.core2.WorkerListener
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import app.login2.FacebookLoginHandler
import app.login2.LoginButtonHandler
import app.login2.VkLoginHandler
import app.auth.external.OverlayFragment
import startup.CoreInitializer
import app.util.ViewInflater
import player.PlayerState

/**
 * Base activity providing auth flow routing, connection state handling,
 * and layout tag lifecycle.
 */
abstract class BaseActivity(layoutResId: Int, private val layoutTagId: Int) : 
    LocalizedActivity(layoutResId) {

    /**
     * Built on first access by the subclass's createConnectionController, which first happens in
     * state handling or failure handling, not during construction.
     */
    val connectionController: AuthFlow by lazy { createConnectionController() }
    /**
     * Holds the stored flag as read in onCreate; onLoggedIn writes the preference but does not
     * update this field, so it reflects earlier sessions.
     */
    var logSuccess = false
        private set
    /**
     * Throws if storeLayoutTag, removeLayoutTag or onLoginFailed run before onCreate assigns it.
     */
    private lateinit var layoutRoot: ViewGroup
    /**
     * Order matters: onActivityResult offers each result to these handlers in list order and stops
     * at the first one that accepts it.
     */
    val handlers = mutableListOf<LoginButtonHandler>()

    /**
     * Creates the connection controller for this activity.
     */
    protected abstract fun createConnectionController(): AuthFlow

    /**
     * Handles connection state changes.
     */
    private fun handleConnectionState(state: ConnectionState) {
        when (state) {
            ConnectionState.CONNECTED -> {
                // A reconnect while an auth screen is showing leaves that screen alone.
                if (connectionController.screenState.value == Screen.NONE) {
                    connectionController.resumeAuth()
                }
            }
            ConnectionState.LOGGED_IN -> onLoggedIn()
            ConnectionState.DISCONNECTED -> {
                // Any other disconnect reason is ignored here.
                if (getServiceLocator().connectionManager.getDisconnectReason() == 
                    DisconnectReason.AUTH_COMPLETE) {
                    val session = getServiceLocator().authSession
                    // Credentials are passed on only for an unsaved session that came from a
                    // password login; otherwise the relaunch gets none.
                    if (session.saveMode == AuthSession.SaveMode.NONE &&
                        session.source == AuthSession.LoginSource.LOGIN) {
                        CoreApplication.launcher.relaunchWithSession(
                            this, true, 
                            session.getLoginCredentials().first as String, session.getLoginCredentials().second as String
                        )
                    } else {
                        CoreApplication.launcher.relaunchWithSession(this, true)
                    }
                    // Closes this activity and those below it in the task with the same affinity,
                    // so only the relaunched instance remains.
                    ActivityCompat.finishAffinity(this)
                }
            }
            else -> {}
        }
    }

    /**
     * Called when login completes successfully.
     */
    private fun onLoggedIn() {
        // Persisted so the next onCreate reads true into logSuccess.
        getServiceLocator().getGuestPreferences().putBoolean(LOG_SUCCESS, true)
        // A password sign-in is offered to be saved, unless the fingerprint filled it in.
        if ((getServiceLocator().accountService.loginState.value as PlayerState).isLoggedIn() && 
            getServiceLocator().authSession.source == AuthSession.LoginSource.LOGIN &&
            !(application as CoreApplication<*>).isBiometricAutoFill()) {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.overlay_enter, 0)
                .add(android.R.id.content, OverlayFragment())
                .commit()
        } else {
            // When the overlay is not offered, the connection is ended instead.
            getServiceLocator().connectionManager.disconnect(true)
        }
    }

    /**
     * Handles login failure commands.
     */
    private fun onLoginFailed(command: LoginFailedCommand) {
        // Every handler stops loading, not just the one that started the attempt.
        handlers.forEach { it.stopLoading() }
        // An empty message shows no snackbar, but the retry check below still runs.
        if (command.getResult().getMessage().isNotEmpty()) {
            Snackbar.make(layoutRoot, command.getResult().getMessage(), Snackbar.LENGTH_SHORT).show()
        }
        // The name chooser appears only for retryable failures that nothing has handled yet.
        if (command.getResult().canRetry() && !command.getResult().isHandled()) {
            connectionController.showChooseName()
        }
    }

    /**
     * Starts the update with the received bundle and finishes the task.
     */
    private fun onUpdate(updateBundle: Bundle) {
        CoreApplication.launcher.startUpdate(this, UpdateInfo.FACTORY.fromBundle(updateBundle))
        // The task is closed so the update flow replaces it.
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Inflates the overlay layout into the root and keeps it as a tag on the root.
     */
    fun storeLayoutTag() {
        val content = ViewInflater.inflate(layoutRoot, R.layout.root_overlay)
        // Keyed by the same id that located the root, so a second call replaces the stored
        // reference.
        layoutRoot.setTag(layoutTagId, content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The first handler that returns true consumes the result; the base class still receives
        // every result.
        for (handler in handlers) {
            if (handler.handleActivityResult(requestCode, resultCode, data)) {
                break
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it precedes the base activity setup.
        CoreInitializer.install(this)
        super.onCreate(savedInstanceState)
        logSuccess = getServiceLocator().getGuestPreferences().getBoolean(LOG_SUCCESS, false)
        
        // commitNow adds the fragment synchronously, before the root view is looked up.
        if (CoreApplication.launcher.shouldShowLogin(this)) {
            supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, DelayedFragment())
                .commitNow()
        }
        
        // layoutTagId serves as both this view id and the tag key; the !! throws if the layout
        // lacks it.
        layoutRoot = findViewById<ViewGroup>(layoutTagId)!!
        
        handlers.add(FacebookLoginHandler(this))
        handlers.add(VkLoginHandler(this))
        
        // Subscribe to login failure events
        getServiceLocator().commandDispatcher.subscribe(LoginFailedCommand::class.java, ::onLoginFailed)
        // A service's own refusal (Facebook, VK) shows as a failed sign-in does.
        getServiceLocator().commandDispatcher.subscribe(FacebookAuthErrorRequest::class.java) { e: FacebookAuthErrorRequest -> onLoginFailed(LoginFailedCommand(e.message)) }
        // Each service error message is wrapped in a LoginFailedCommand, so it follows the same
        // failure path.
        getServiceLocator().commandDispatcher.subscribe(VkAuthErrorRequest::class.java) { e: VkAuthErrorRequest -> onLoginFailed(LoginFailedCommand(e.message)) }
        
        // Once resumed, subscribe to connection state changes
        lifecycleScope.launch {
            // withResumed only delays the start until the first RESUMED. After that, collection
            // continues while paused and stops only when lifecycleScope is cancelled.
            lifecycle.withResumed { }
            // Every emitted state goes to handleConnectionState for as long as lifecycleScope is
            // active.
            getServiceLocator().connectionManager.getState().collect { state ->
                handleConnectionState(state)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handlers.forEach { it.start() }
    }

    override fun onResume() {
        super.onResume()
        // Subscribes to update notices only in the SECONDARY launch stage and when the launcher
        // does not skip updates; this is checked again on each resume.
        if ((application as CoreApplication<*>).getStage() == LaunchStage.SECONDARY && 
            !CoreApplication.launcher.shouldSkipUpdate(this)) {
            getServiceLocator().receiverRegistry.subscribe(this, "a.up_av", ::onUpdate)
        }
        // Reported on every resume, not just the first.
        getServiceLocator().workerListener.onWorkerReady(WorkerListener.Event.FIRST_LAUNCH)
    }

    /**
     * Removes the view kept by [storeLayoutTag], if any.
     */
    fun removeLayoutTag() {
        // Null when storeLayoutTag was never called; the tag is left set after the view is
        // removed.
        val tag = layoutRoot.getTag(layoutTagId) as View?
        if (tag != null) {
            layoutRoot.removeView(tag)
        }
    }

    companion object {
        /**
         * Preference key for the sign-in success flag.
         */
        private const val LOG_SUCCESS = "LOG_SUCCESS"
    }
}
