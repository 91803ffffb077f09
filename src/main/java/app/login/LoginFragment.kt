package app.login

import androidx.fragment.app.Fragment
import app.bridge.getServiceLocator
import app.connection2.ConnectionManager

/**
 * A signed-in screen that the player confirms: onConfirm runs the confirmed action, and launcher
 * ends the sign-in's link.
 */
abstract class LoginFragment : Fragment() {
    open fun onConfirm() {}

    protected val launcher: Launcher
        get() = Launcher(requireContext().getServiceLocator().connectionManager)

    class Launcher(private val connectionManager: ConnectionManager) {
        /**
         * Ends the link as a logout (NO_USER), or with isDoneAuth as a finished sign-in
         * (AUTH_COMPLETE, as the sign-in screen drops it).
         */
        fun logout(isDoneAuth: Boolean) {
            if (isDoneAuth) connectionManager.disconnect(true) else connectionManager.logout()
        }
    }
}
