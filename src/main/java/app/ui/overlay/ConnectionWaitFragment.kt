/*
 * Shows a connecting dialog that watches the connection manager's state while the view is resumed.
 * The first DISCONNECTED it sees asks for one reconnect, and only if the reason is UNKNOWN.
 * Reaching CONNECTED calls cancel() on the manager.
 */
package app.ui.overlay

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.connection2.ConnectionManager
import app.login.BaseDialogFragment
import app.login.ConnectionStateFragment

class ConnectionWaitFragment(
    layoutId: Int
) : BaseDialogFragment(
    ConnectionStateFragment.DialogReason.CONNECTING, layoutId
) {

    /**
     * Set on the first DISCONNECTED and never cleared, so a later disconnect never triggers
     * another connect().
     */
    private var destroyed = false

    private fun handleConnectionState(state: ConnectionManager.ConnectionState) {
        when (state) {
            ConnectionManager.ConnectionState.DISCONNECTED -> {
                if (!destroyed) {
                    destroyed = true
                    if (connectionManager.disconnectReason == ConnectionManager.DisconnectReason.UNKNOWN)
                        connectionManager.connect()
                }
            }
            ConnectionManager.ConnectionState.CONNECTED -> connectionManager.cancel()
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is below RESUMED and ends with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            connectionManager.state.collect { handleConnectionState(it) }
        }
    }
}
