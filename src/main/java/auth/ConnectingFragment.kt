/*
 * Abstract connecting dialog that reads a command dispatcher and app settings from the service
 * locator on attach, then looks up the host text view once the view exists. It then watches the
 * connection keeper's state flow in the view lifecycle scope, so collection stops when the view is
 * destroyed. Collection starts only after the fragment first reaches RESUMED. The first
 * DISCONNECTED state leads to at most one connect() call, made only when the disconnect reason is
 * UNKNOWN.
 */
package auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.connection2.ConnectionManager
import app.core2.AppInfo
import app.login.BaseDialogFragment
import app.login.ConnectionStateFragment
import app.util.ContextExtensionsKt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class ConnectingFragment(
    layoutId: Int
) : BaseDialogFragment(
    ConnectionStateFragment.DialogReason.CONNECTING, layoutId
) {

    private lateinit var hostView: TextView

    private lateinit var commandDispatcher: CommandDispatcher
    private lateinit var settings: AppInfo

    /**
     * Stays true once set, so a second DISCONNECTED never reconnects, even when its reason is
     * UNKNOWN.
     */
    private var disconnectHandled = false

    // Reconnects once on the first disconnect if no command processor is known yet.
    private fun handleConnectionState(state: ConnectionManager.ConnectionState) {
        if (state == ConnectionManager.ConnectionState.DISCONNECTED && !disconnectHandled) {
            disconnectHandled = true
            if (connectionKeeper.disconnectReason == ConnectionManager.DisconnectReason.UNKNOWN) {
                connectionKeeper.connect()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so both lateinit fields are set before any view code
        // runs.
        commandDispatcher = context.getServiceLocator().commandDispatcher
        settings = context.getServiceLocator().appConfig
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        // The !! makes a layout without this view fail here rather than at a later use of
        // hostView.
        hostView = view.findViewById<TextView>(ContextExtensionsKt.getIdentifierId(context, "auth_connecting_host"))!!

        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the fragment is at least RESUMED; once past this point, later pauses
            // do not stop the collection below.
            lifecycle.withResumed { }

            connectionKeeper.state.collect { handleConnectionState(it) }
        }
    }

}
