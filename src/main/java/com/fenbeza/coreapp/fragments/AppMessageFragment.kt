/*
 * Shows messages from a shared ToastPresenter as views stacked in this fragment's root view, each
 * removable by a tap, by its action button, or after a timeout. The presenter is fetched in
 * onAttach, fed this view in onResume and detached in onPause, so showMessage only runs while the
 * fragment is resumed. Each message view carries a non-null tag while shown, and every removal
 * path checks or clears it.
 */
package com.fenbeza.coreapp.fragments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.bridge.StringIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.ui.loading.ShimmerDrawable
import app.core2.ToastPresenter
import app.screen.BaseScreenFragment
import app.util.GeometryUtils
import app.util.ViewInflater

internal class AppMessageFragment() : BaseScreenFragment(StringIds.appMessageFragment), ToastPresenter.MessageView {

    private lateinit var appMessenger: ToastPresenter

    /**
     * Resolved on each use, so it needs the view to exist already, and a recreated view is used.
     */
    private val containerLazy: ViewGroup get() {
        return requireView() as ViewGroup
    }

    /**
     * Only gives each message a distinct, non-null tag string, starting at "0".
     */
    private var messageCounter: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appMessenger = context.getServiceLocator().getToastPresenter()
    }

    override fun onPause() {
        super.onPause()
        appMessenger.detachView()
    }

    override fun onResume() {
        super.onResume()
        // Marks the presenter attached before handing it this view, so it can deliver messages as
        // soon as attachView runs.
        appMessenger.setAttached(true)
        appMessenger.attachView(this)
    }

    override fun showMessage(message: ToastPresenter.Message, animate: Boolean) {
        // getContainer calls requireView, which throws when the fragment has no view.
        if (!isAdded()) return

        // A 301-character text picks the long layout, and exactly 300 picks the short one.
        val idRes: Int = if (message.text.length > 300) StringIds.longMessage else StringIds.shortMessage

        val messageView: View = ViewInflater.inflate(getContainer(), idRes)

        // A non-null tag marks a message that is still shown.
        messageView.setTag(messageCounter.toString())
        messageCounter++

        GeometryUtils.setOnClick(messageView) { view: View -> dismissIfTagged(view) }

        // A code of -1 means there is no string resource, so the raw text is shown. Any other code
        // is passed to setText as a resource id.
        if (message.code == -1)
            messageView.findViewById<TextView>(ViewIds.messageText).setText(message.text)
        else
            messageView.findViewById<TextView>(ViewIds.messageText).setText(message.code)

        val shimmerView: View = messageView.findViewById(ViewIds.shimmer)

        val shimmerDrawable: ShimmerDrawable = ShimmerDrawable()

        // With a duration of 0 or less, the shimmer is not started and no auto-dismiss is posted,
        // so the message stays until tapped or its action runs.
        if (message.duration > 0L)
            shimmerDrawable.start(message.duration)

        shimmerView.setBackground(shimmerDrawable)

        val action = message.action

        action?.also { action ->
            val actionView: Button = messageView.findViewById(ViewIds.actionButton)

            actionView.setOnClickListener { view: View ->
                removeMessageView(messageView)

                action()
            }

            actionView.setVisibility(View.VISIBLE)
        }

        getContainer().addView(messageView)

        if (message.duration > 0L)
            getContainer().postDelayed(
                AutoDismissRunnable(messageView, this@AppMessageFragment),
                message.duration
            )
    }

    private fun getContainer(): ViewGroup {
        return containerLazy
    }

    private fun removeMessageView(view: View) {
        // Clearing the tag first turns later tap dismissals and the pending AutoDismissRunnable
        // into no-ops for this view.
        view.setTag(null)
        (view.getParent() as ViewGroup).removeView(view)
    }

    private fun dismissIfTagged(view: View) {
        if (view.getTag() != null) removeMessageView(view)
    }

    /**
     * Runs after the message's duration and removes the view only if nothing removed it earlier.
     */
    private class AutoDismissRunnable(
        private val view: View,
        private val fragment: AppMessageFragment
    ) :
        Runnable {

        @Override
        override fun run() {
            // Returns when a tap or the action already removed the view, so it is never removed
            // from a missing parent.
            if (view.getTag() == null || view.getParent() == null) return

            fragment.removeMessageView(view)
        }
    }
}
