/*
 * Drives a screen's session setup and dialogs from the connection manager's state stream. Once the
 * root view has a nonzero laid-out size, each collected state is pushed into a FIFO queue and only
 * the head is dispatched. Each handler calls finishState when its suspending work ends, which pops
 * the head and dispatches the next, so states are handled strictly one after another. Subclasses
 * supply prepareSession, showDialog, awaitSession and refreshSession, and the view state records
 * how far the screen has got through them.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import app.bridge.getServiceLocator
import app.connection2.ConnectionManager
import app.connection2.ConnectionManager.ConnectionState
import app.connection2.ConnectionManager.DisconnectReason
import app.screen.BaseScreenFragment
import kotlinx.coroutines.launch
import java.util.ArrayDeque

/**
 * With dismissWhenIdle true, a NO_USER disconnect stops all later dispatch, and CONNECTED never
 * rebuilds the session.
 */
abstract class ConnectionStateFragment(
    @LayoutRes layoutId: Int,
    private val dismissWhenIdle: Boolean
) : BaseScreenFragment(layoutId) {

    lateinit var rootView: View
        private set
    lateinit var connectionKeeper: ConnectionManager
        private set
    /**
     * Set only for a NO_USER disconnect when dismissWhenIdle is true, and never reset here, not
     * even when the view is destroyed.
     */
    private var userDismissed = false
    private val text = ""

    enum class DialogReason {
        KICKED,
        NO_INTERNET,
        MAINTENANCE,
        CONNECTING,
        LOG_OUT,
        NO_USER
    }

    /**
     * Declaration order matters because dispatchState compares with <, so CREATED < DEFAULT <
     * PREPARED_BG < DIALOG.
     */
    enum class ViewState {
        CREATED,
        DEFAULT,
        PREPARED_BG,
        DIALOG
    }

    // Queue to process the multiple ConnectionState
    private val pendingStates = ArrayDeque<ConnectionState>()

    var state = ViewState.CREATED

    abstract suspend fun prepareSession()
    abstract suspend fun showDialog(reason: DialogReason)
    abstract suspend fun awaitSession()
    abstract suspend fun refreshSession()

    private fun enqueueState(connectionState: ConnectionState) {

        pendingStates.add(connectionState)

        // Dispatches only when the queue was empty before this add; otherwise the in-flight
        // handler's finishState reaches it. For example, CONNECTING arrives and runs, then
        // CONNECTED arrives while showDialog is suspended and waits at index 1, then finishState
        // removes CONNECTING and dispatches CONNECTED.
        if (pendingStates.size == 1) {
            dispatchState(connectionState)
        }
    }

    private fun dispatchState(connectionState: ConnectionState) {
        if (userDismissed) return

        when (connectionState) {
            ConnectionState.DISCONNECTED -> {
                val reason = connectionKeeper.getDisconnectReason()
                // The flag blocks later states only; this disconnect still goes on to show the
                // NO_USER dialog.
                if (reason == DisconnectReason.NO_USER && dismissWhenIdle) {
                    userDismissed = true
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    // Only a screen still at CREATED or DEFAULT waits for the session; once it has
                    // a prepared background or a dialog, this step is skipped.
                    if (state < ViewState.PREPARED_BG) {
                        awaitSession()
                    }
                    state = ViewState.PREPARED_BG

                    when(reason){
                        DisconnectReason.UNKNOWN -> {
                            showDialog(DialogReason.CONNECTING)
                        }

                        DisconnectReason.KICKED, DisconnectReason.KICKED_BY_OTHER_APP -> {
                            showDialog(DialogReason.KICKED)
                        }

                        DisconnectReason.NO_INTERNET -> {
                            showDialog(DialogReason.NO_INTERNET)
                        }

                        DisconnectReason.MAINTENANCE -> {
                            showDialog(DialogReason.MAINTENANCE)
                        }

                        DisconnectReason.NO_USER -> {
                            showDialog(DialogReason.NO_USER)
                        }

                        // Shows nothing, yet the state still becomes DIALOG below.
                        DisconnectReason.AUTH_COMPLETE -> {

                        }
                    }
                    state = ViewState.DIALOG
                    finishState(connectionState)
                }
            }
            ConnectionState.CONNECTING -> {
                viewLifecycleOwner.lifecycleScope.launch  {
                    showDialog(DialogReason.CONNECTING)
                    state = ViewState.DIALOG
                    finishState(connectionState)
                }
            }
            ConnectionState.CONNECTED -> {
                // The session is rebuilt only when a dialog is up and dismissWhenIdle is false;
                // otherwise the state completes at once.
                if (!dismissWhenIdle && state == ViewState.DIALOG) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        prepareSession()
                        state = ViewState.PREPARED_BG
                        refreshSession()
                        state = ViewState.DEFAULT
                        finishState(connectionState)
                    }
                } else {
                    finishState(connectionState)
                }
            }
            // Unlike CONNECTED, this runs whatever the current view state is.
            ConnectionState.LOGGED_IN -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // 可以理解为这里为主线程，不会出现并发
                    prepareSession()
                    state = ViewState.PREPARED_BG
                    refreshSession()
                    state = ViewState.DEFAULT
                    finishState(connectionState)
                }
            }

            // Shows the log-out dialog but leaves the view state unchanged.
            ConnectionState.LOGGIN_OUT -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    showDialog(DialogReason.LOG_OUT)
                    finishState(connectionState)
                }
            }
            else -> {
                // Any other state completes immediately without touching the UI.
                finishState(connectionState)
            }
        }
    }

    // Completes the state at the head of the queue and dispatches the next one
    private fun finishState(connectionState: ConnectionState) {
        val first = pendingStates.removeFirst()
        // The finishing state must be the queue head; a mismatch throws IllegalStateException
        // naming both states.
        check(first == connectionState) { "$connectionState $first" }
        // Synchronous handlers call back into dispatchState from here. A run of them, such as
        // CONNECTED with no dialog showing, therefore drains in nested calls on one stack.
        if (pendingStates.isNotEmpty()) {
            // Get first but not remove
            dispatchState(pendingStates.first)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        connectionKeeper = context.getServiceLocator().getConnectionManager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Returning to CREATED makes the next view's first disconnect wait for the session again,
        // and queued states from the old view are discarded.
        state = ViewState.CREATED
        pendingStates.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        // A view that is already laid out starts collecting now; otherwise the same setup runs on
        // its first layout change. Both paths throw IllegalArgumentException on a zero width or
        // height.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            require(rootView.width > 0 && rootView.height > 0)
            state = ViewState.DEFAULT
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                connectionKeeper.getState().collect { connectionState ->
                    enqueueState(connectionState)
                }
            }
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // 移除监听器，避免重复调用
                    view.removeOnLayoutChangeListener(this)
                    require(view.width > 0 && view.height > 0)
                    state = ViewState.DEFAULT
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        connectionKeeper.getState().collect { connectionState ->
                            enqueueState(connectionState)
                        }
                    }
                }
            })
        }
    }
}
