/*
 * Shows a logout confirmation screen: cancel and the back key remove this fragment through its
 * parent fragment manager, while logout finishes the activity and those below it sharing its
 * affinity, then clears the application's pending restart flag.
 */
package app.account.dialog

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.bridge.AnimatedFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.fenbeza.coreapp.CoreApplication

class LogoutDialogFragment : AnimatedFragment(LayoutIds.logout_dialog) {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val cancel = view.findViewById<View>(ViewIds.cancel_button)
    val logout = view.findViewById<View>(ViewIds.logout_button)

    cancel.setOnClickListener { dismiss() }
    logout.setOnClickListener {
      ActivityCompat.finishAffinity(requireActivity())

      (requireActivity().application as CoreApplication<*>).setPendingRestart(false)
    }
  }

  override fun onBackPressed() {
    dismiss()
  }

  /**
   * Removes this fragment in a transaction on the parent manager, so whatever exit behaviour the
   * animated base applies runs there.
   */
  private fun dismiss() {
    val transaction = parentFragmentManager.beginTransaction()

    transaction.remove(this)
    transaction.commit()
  }
}
