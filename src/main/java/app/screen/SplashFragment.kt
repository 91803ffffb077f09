/*
 * Runs the app's startup sequence behind a splash screen and then hands control to a subclass.
 * Once the view is resumed, a coroutine walks the steps list in order, retrying any step that
 * times out, and shows each step's name in splashLog. Service objects are fetched in onAttach and
 * must exist before the steps run. Update offers reach pendingUpdate from a broadcast or from a
 * direct check and are consumed by the update step. Login failures arrive through the command bus
 * and either log out or show a message and close the activity.
 */
package app.screen

import app.network.incoming.LoginFailedCommand as InLoginFailedCommand
import app.account.UpdateInfo
import app.bridge.StringIds
import app.bridge.TextIds
import app.bridge.ViewIds
import app.bridge.getCoreApplication
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.connection2.ConnectionManager
import app.core2.OptionTabs
import app.core2.SoundVibroSettings
import app.core2.WorkerListener
import options.PortalInfo
import app.portal.builders.ColorResolver
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.google.android.material.snackbar.Snackbar
import com.fenbeza.coreapp.BaseSchemeActivity
import com.fenbeza.coreapp.CoreApplication
import com.fenbeza.coreapp.views.AvatarView
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class SplashFragment: BaseScreenFragment(StringIds.G)
{
    
    /**
     * Fixed in onAttach; when true, no update receiver is registered, no check is started and the
     * update step does nothing.
     */
    private var skipUpdateCheck: Boolean = false
    protected lateinit var connectionKeeper: ConnectionManager
    protected lateinit var sessionStore: WorkerListener
    private lateinit var settingsScreen: SoundVibroSettings
    protected lateinit var optionsManager: OptionTabs
    protected lateinit var commandBus: CommandDispatcher
    protected val splashLog : TextView by ViewIdProperty(ViewIds.t1)
    /**
     * Written by updateReceiver or by update(); the first non-null value is kept, since update()
     * only asks for an offer while this is null.
     */
    private var pendingUpdate: UpdateInfo? = null
    
    // Startup steps, run in this order once the view is resumed
    protected val steps : MutableList<suspend () -> Unit> = mutableListOf(
        ::login,
        ::update,
        ::crashReport,
        ::prepareResources,
        ::options,
        ::settings
    )
    
    private val updateReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            // The extra is required; the parsed offer waits here until the update step runs.
            val args = intent.getBundleExtra("e.up_da")!!
            pendingUpdate = UpdateInfo.FACTORY.fromBundle(args)
        }
    }
    
    /**
     * Suspends until optionsManager reports ready; with zero tabs it resumes with a Throwable,
     * which withTimeoutOrNull does not catch, so it leaves the step loop in onViewCreated.
     */
    suspend fun options()
    {
        splashLog.text = "options"
        suspendCancellableCoroutine<Unit> { continuation ->
            optionsManager.runWhenReady {
                if (optionsManager.tabCount < 1)
                    continuation.resumeWithException(Throwable())
                else
                    continuation.resume(Unit)
            }
        }
    }
    
    suspend fun crashReport()
    {
        splashLog.text = "crashr"
        suspendCancellableCoroutine<Unit> { continuation ->
            val app = requireActivity().application as CoreApplication<*>
            // The step resumes whatever the result; only a true result stores the current time,
            // posted through splashLog so the write runs on the view's thread.
            app.configure({
                context?.let { ctx ->
                    if (it == true)
                    {
                        splashLog.post {
                            ctx.getServiceLocator().guestPreferences
                                .putLong(
                                    "CR.D",
                                    System.currentTimeMillis()
                                )
                        }
                    }
                }
                continuation.resume(Unit)
            })
        }
    }
    
    /**
     * Finishes without suspending, so it cannot hit the step timeout unless the loading itself is
     * slow.
     */
    suspend fun prepareResources() {
        splashLog.text = "res"
        AvatarView.initAvatars(resources)
        ColorResolver.INSTANCE.loadColors(requireContext())
    }

    // Shows the connection state until the client is logged in
    suspend fun login()
    {
        // The first LOGGED_IN value ends the collection, and with it the step.
        connectionKeeper.state
            .takeWhile { it != ConnectionManager.ConnectionState.LOGGED_IN }
            .collect {
                splashLog.text = "connect($it)"
                // A link that fails or drops while the splash waits is made again; the session
                // paces failed connects.
                if (it == ConnectionManager.ConnectionState.DISCONNECTED) connectionKeeper.connect()
            }
    }

    suspend fun settings()
    {
        splashLog.text = "settings"
        // The step lasts as long as syncOptions suspends.
        settingsScreen.syncOptions()
    }

    suspend fun update()
    {
        splashLog.text = "update"
        // The offer of this start's check, which may be answered after the sign-in.
        if (!skipUpdateCheck && pendingUpdate == null) pendingUpdate = app.update.UpdateCheck.awaitOffer()
        val update = pendingUpdate
        // pendingUpdate is set by a broadcast received while the fragment was resumed, or by the
        // check above. Null means no offer, and the step is a no-op.
        if (!skipUpdateCheck && update != null)
        {
            (requireActivity() as BaseSchemeActivity).setBusyFlag(true)
            val ctx = requireContext()
            // The activity is taken now: the later steps may replace this fragment within the delay.
            val activity = requireActivity()
            ctx.getServiceLocator().mainThreadDispatcher.postDelayedAction(100L) {
                androidx.core.app.ActivityCompat.finishAffinity(activity)
            }
            CoreApplication.launcher.startUpdate(requireActivity(), update)
        }
    }
    
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Skips the update flow when the launcher says so or when the application's settings
        // differ from the empty PortalInfo.
        skipUpdateCheck =
            CoreApplication.launcher.shouldSkipUpdate(requireActivity()) ||
            context.getCoreApplication().settings != PortalInfo.getEmpty()
        // These lateinit fields are read by the steps and handlers; filling them here, before
        // onViewCreated, keeps them from throwing on first use.
        context.getServiceLocator().apply {
            commandBus = commandDispatcher
            connectionKeeper = connectionManager
            optionsManager = optionTabs
            sessionStore = workerListener
            settingsScreen = soundSettings
        }
    }
    
    override fun onPause()
    {
        super.onPause()
        // Same flag as in onResume, so the receiver is only unregistered when it was registered;
        // unregistering a receiver that was never registered throws.
        if (!skipUpdateCheck)
            requireActivity().unregisterReceiver(updateReceiver)
        commandBus.registerSubscriber(::handleLoginError)
    }
    
    override fun onResume()
    {
        super.onResume()
        if (!skipUpdateCheck)
            ContextCompat.registerReceiver(
                requireContext(), updateReceiver,
                IntentFilter("a.up_av"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        // The offer comes while the splash signs in, and the update step takes it.
        if (!skipUpdateCheck) app.update.UpdateCheck.start(requireContext())
        commandBus.subscribe(InLoginFailedCommand::class.java, ::handleLoginError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs in the view's lifecycle scope, so destroying the view cancels it; the isActive
        // checks stop the loop then.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait until the view is resumed
            viewLifecycleOwner.lifecycle.withResumed { }
            // With the default list, login must finish before update, crashReport,
            // prepareResources, options and settings run in turn; subclasses may change the list
            // before this point.
            for (step in steps)
            {
                if (!isActive)
                    return@launch
                // Each step gets 10,000 ms; a step that times out runs again, so the splash
                // keeps waiting (and connecting) instead of stopping for good.
                while (withTimeoutOrNull(1000 * 10) { step() } == null && isActive) { }
            }
            if (!isActive)
                return@launch
            // Reached only after every step returned normally and the view is still alive.
            onStartupComplete()
            (requireActivity() as BaseSchemeActivity).onActivated()
        }
    }

    /**
     * Called before the steps start, so subclasses can prepare views the steps and splashLog rely
     * on.
     */
    abstract fun initViews()


    /**
     * Called once, after the last step, before the activity is told it is active.
     */
    abstract fun onStartupComplete()
    
    private fun handleLoginError(cmd: InLoginFailedCommand)
    {
        // A non-final result logs out and marks the activity busy. A final result with a message
        // shows a 3000 ms snackbar and finishes the activity after 4000 ms. A final result with an
        // empty message does nothing.
        if (!cmd.result.isFinal())
        {
            requireActivity().getServiceLocator().authSession.logout()
            (activity as BaseSchemeActivity).setBusyFlag(true)
        }
        else
        {
            if (cmd.result.message.isNotEmpty())
            {
                val view = requireView()
                Snackbar.make(
                    view, cmd.result.message,
                    3000
                )
                    .setAction(TextIds.ok, ::exitApp)
                    .show()
                view.postDelayed({ activity?.finish() }, 4000)
            }
        }
    }

    /**
     * Finishes the activity held by the service locator, which is reached through the snackbar
     * view's context.
     */
    private fun exitApp(view: View)
    {
        view.context.getServiceLocator().activity.finish()
    }
    
}
