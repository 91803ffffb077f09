/*
 * Shows a message fragment whose text, link flag and portal page come from the Bundle built by
 * newInstance. Every close runs the same remove transaction on the parent fragment manager.
 */
package app.account.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.bridge.AnimatedFragment
import app.bridge.getServiceLocator
import app.resources.LayoutIds
import app.resources.ViewIds

/**
 * A message over the screen. With the flag set (a fatal join error, an important tournament
 * alert) it also offers a button that opens the given portal page. Every button closes it.
 */
class JoinErrorDialogFragment : AnimatedFragment(LayoutIds.join_error_dialog) {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = requireArguments()

    view.findViewById<TextView>(ViewIds.join_error_text).text = args.getString(ARG_MESSAGE).orEmpty()
    view.findViewById<View>(ViewIds.join_error_ok).setOnClickListener { dismiss() }
    val link = view.findViewById<View>(ViewIds.join_error_link)
    // A missing flag reads as false, which hides the link.
    link.visibility = if (args.getBoolean(ARG_FLAG)) View.VISIBLE else View.GONE
    link.setOnClickListener {
      // The page is read at click time; a missing page becomes an empty string.
      val page = args.getString(ARG_PAGE).orEmpty()
      dismiss()
      requireContext().getServiceLocator().getScreenNavigator().openPortal(page)
    }
  }

  override fun onBackPressed() {
    dismiss()
  }

  /**
   * commit() schedules the removal rather than running it at once.
   */
  private fun dismiss() {
    val transaction = parentFragmentManager.beginTransaction()

    transaction.remove(this)
    transaction.commit()
  }

  companion object {
    private const val ARG_MESSAGE = "jed.m"
    private const val ARG_FLAG = "jed.f"
    private const val ARG_PAGE = "jed.p"

    /**
     * Putting the values in arguments lets them survive recreation of the fragment.
     */
    fun newInstance(message: String, flag: Boolean, page: String): JoinErrorDialogFragment {
      val fragment = JoinErrorDialogFragment()
      fragment.arguments = bundleOf(ARG_MESSAGE to message, ARG_FLAG to flag, ARG_PAGE to page)
      return fragment
    }
  }
}
