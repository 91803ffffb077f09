/*
 * Drives a splash screen that runs startup work as suspend steps while showing a short status
 * label for each. The init block queues four steps: chat history loading, account login,
 * tour-lobby size measurement and notification setup. Each step suspends until its callback
 * resumes the continuation. initViews adds a splash content child tagged "splash_d", and
 * onStartupComplete removes that same child, so initViews must run first.
 */
package app.startup

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import app.bridge.ViewIds
import app.cache.Cache
import app.network.CommandFuture
import app.network.LifecycleCallback
import app.bridge.getServiceLocator
import app.resources.IntIdsTwo
import app.screen.SplashFragment
import app.splash.SplashContentFragment
import app.util.ContextExtensionsKt
import app.util.DrawableKt
import com.fenbeza.smartbackgammon.main.BgMainActivity
import com.fenbeza.smartbackgammon.main.lobby.chat.BatchChatBlockPacket
import com.fenbeza.smartbackgammon.notifications.NotificationsViewModel
import dialog.DimenIds
import dialog.DrawableRes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LobbyStartupFragment :
    SplashFragment() {

    /**
     * Reads the base class's splashLog view; every step writes its status code here.
     */
    private val statusView: TextView
        get() = splashLog

    init {
        // Steps are added as function references in this order: chat history, login, measurement,
        // notifications.
        steps.add(::chatHistory)
        steps.add(::meta)
        steps.add(::tourLobbyMeasure)
        steps.add(::notifications)
    }

    override fun onViewCreated(view: View, args: Bundle?) {
        super.onViewCreated(view, args)
        view.background = DrawableKt.getDrawableOrThrow(ContextExtensionsKt.wrapDrawableContext(view.context), DrawableRes.splashBackground)
    }

    override fun initViews() {
        childFragmentManager.commit {
            add(ViewIds.splashContainer, SplashContentFragment(), "splash_d")
        }
    }

    override fun onStartupComplete() {
        // The non-null assertion depends on initViews having added the child under this exact tag;
        // commitNow removes it synchronously.
        val f = childFragmentManager.findFragmentByTag("splash_d")!!
        childFragmentManager.commitNow {
            remove(f)
        }
    }

    private suspend fun chatHistory() = suspendCancellableCoroutine<Unit> { cont ->
        statusView.text = "ch"
        // Both callback arguments are ignored; the step only waits for the LifecycleCallback to
        // deliver, then resumes.
        val listener = { _: Cache, _: List<*>? -> cont.resume(Unit) }
        CommandFuture(requireContext(),
            Cache(50), BatchChatBlockPacket::class.java, BatchChatBlockPacket::getMessages,
            LifecycleCallback(this, listener))
    }

    private suspend fun meta() = suspendCancellableCoroutine<Unit> { cont ->
        statusView.text = "meta"
        // The login callback's argument is not inspected, so the step resumes on any outcome the
        // service reports.
        requireContext().getServiceLocator().accountService.login {
            cont.resume(Unit)
        }
    }

    private suspend fun tourLobbyMeasure() = suspendCancellableCoroutine<Unit> { cont ->
        statusView.text = "tlm"
        val view = requireView()
        // If a layout pass is complete and none is pending, width and height are final and
        // measured now; otherwise measuring waits for the next layout.
        if (view.isLaidOut && !view.isLayoutRequested) {
            val hor = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenIds.horizontalInset)
            val ver = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenIds.verticalInset)
            val tabh = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(IntIdsTwo.tabHeight)
            val delOne = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenIds.dividerHeight)
            // Example: view 1080x1920, horizontal inset 32, vertical inset 48, tab 120, divider 2
            // gives totalH 122 and pointSize 1048x1750.
            val totalH = tabh + delOne
            requireContext().getServiceLocator().tourLobbyList.pointSize
                .set(view.width - hor, view.height - ver - totalH)
            cont.resume(Unit)
        } else {
            // Measure once the first layout pass has happened
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // Removing the listener first keeps later layouts from resuming the
                    // continuation again.
                    view!!.removeOnLayoutChangeListener(this)
                    val hor = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenIds.horizontalInset)
                    val ver = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenIds.verticalInset)
                    val tabh = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(IntIdsTwo.tabHeight)
                    val delOne = ContextExtensionsKt.wrapResources(view.resources).getDimensionPixelSize(DimenIds.dividerHeight)
                    val totalH = tabh + delOne
                    requireContext().getServiceLocator().tourLobbyList.pointSize
                        .set(view.width - hor, view.height - ver - totalH)
                    cont.resume(Unit)
                }
            }
            )
        }
    }

    private suspend fun notifications() {
        statusView.text = "notif"
        // runCatching followed by getOrThrow rethrows any failure, such as a ClassCastException
        // when the activity is not BgMainActivity, to the caller.
        runCatching {
            val nmc = NotificationManagerCompat.from(requireContext())
            val ac = requireActivity() as BgMainActivity

            // The model is scoped to the activity, so the permission callback updates the same
            // instance other screens observe.
            val model: NotificationsViewModel by ac.viewModels()

            // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, this step
            // just sets the status text.
            if (Build.VERSION.SDK_INT >= 33) {
                // A grant picks foreground or periodic pull mode depending on the foreground
                // channel; a denial disables pulling; other permission names are ignored.
                val callbackPermission = { permission: String, granted: Boolean ->
                    if (permission == Manifest.permission.POST_NOTIFICATIONS) {
                        if (granted) {
                            if (model.isForegroundChannelEnabled) {
                                model.state.value = NotificationsViewModel.PullMode.ForegroundMode
                            } else {
                                model.state.value = NotificationsViewModel.PullMode.PeriodicMode
                            }
                        } else {
                            model.state.value = NotificationsViewModel.PullMode.DisabledMode
                        }
                    }
                }
                // The callback is registered before any request so the result can be delivered to
                // it.
                ac.stateHolder.register("notifications", callbackPermission)
                if (!nmc.areNotificationsEnabled()) {
                    // Launching in the activity's scope lets the delayed request outlive this
                    // step; the step returns without waiting for the user's answer.
                    ac.lifecycleScope.launch {
                        delay(1500)
                        ac.stateHolder.request(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }.getOrThrow()
    }
}
