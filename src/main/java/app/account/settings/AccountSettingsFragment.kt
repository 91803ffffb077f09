/*
 * Confirms an account logout by running a staged wizard on the fragment's lifecycle scope.
 * Services come from the context's service locator in onAttach, so onConfirm relies on attach
 * having run. The stages dispose joined games and refresh the lobby, log out, then reset slot
 * state and clear stored credentials; completion starts authentication and finishes the activity.
 */
package app.account.settings

import android.content.Context
import androidx.lifecycle.lifecycleScope
import app.zalnovio.screens.BaseLobbyActivity
import app.zalnovio.screens.PlayCollection
import app.core2.AuthSession
import app.events2.SlotFragment
import app.bridge.getServiceLocator
import app.login.LoginFragment
import com.fenbeza.coreapp.CoreApplication
import kotlinx.coroutines.launch

internal class AccountSettingsFragment : LoginFragment() {
  private lateinit var joinedGames: PlayCollection
  private lateinit var credentialsStorage: AuthSession
  private lateinit var session: BaseLobbyActivity
  private lateinit var slot: SlotFragment

  /**
   * The lateinit fields are assigned here; reading one before attach throws
   * UninitializedPropertyAccessException.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    joinedGames = context.getServiceLocator().playCollection
    session = context.getServiceLocator().lobbyModule
    credentialsStorage = context.getServiceLocator().authSession
    slot = context.getServiceLocator().slotManager
  }

  override fun onConfirm() {
    // Runs the logout steps in order, then restarts the app and closes this screen
    lifecycleScope.launch {
      setupwizard.runWizard(this@AccountSettingsFragment) {
        addStage("leave", "") {
          joinedGames.disposeAll()

          session.refresh()
        }

        addAction("disconnect") {
          launcher.logout(isDoneAuth = false)
        }

        addAction("clear_data") {
          slot.resetState()
          credentialsStorage.clearCredentials(false)
        }

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the wizard completes.
        setOnDone {
          CoreApplication.launcher.startAuth(requireContext(), true, true)

          activity?.finish()
        }
      }
    }
  }
}
