/*
 * Slides a banner and its content area when the soft keyboard opens or closes, and holds back
 * content changes until the keyboard is hidden. onAttach fetches services and pixel sizes;
 * onViewCreated then registers a keyboard-height callback and a window-insets listener. Each
 * keyboard change plays a 140 ms animation of the vertical bias of banner and bannerBottom. When
 * it ends, setKeyboardVisible stores the new state and runs any action queued by attachContent.
 * Changes to the top system-bar inset go to keyboardListeners observers and to the spacer margins.
 */
package app.auth2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.auth.fragments.BaseAuthFragment
import app.bridge.DimenIds
import app.bridge.StringIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.connection2.CommandDispatcher
import app.core2.AuthSession
import app.core2.StateCache
import app.core2.GuestPreferences
import app.screen.BaseScreenFragment
import app.ui.state.LifecycleObserverSet
import app.util.ContextExtensionsKt
import com.fenbeza.coreapp.auth.views.KeyboardHeightProvider

abstract class BannerFragment : BaseScreenFragment(StringIds.bannerLayout) {

    private val banner by ViewIdProperty<ViewGroup>(ViewIds.banner)
    private val bannerBottom by ViewIdProperty<View>(ViewIds.bannerBottom)
    private val content by ViewIdProperty<ViewGroup>(ViewIds.content)
    val keyboardHeightProvider by ViewIdProperty<KeyboardHeightProvider>(ViewIds.keyboardHeightProvider)

    private var bannerMargin = 0
    private var keyboardHeight = 0
    private var keyboardVisible = false
    var topInset = 0
        private set
    val keyboardListeners = LifecycleObserverSet()
    private var pendingAction: (() -> Unit)? = null

    private lateinit var router: CommandDispatcher

    private lateinit var preferences: StateCache

    private lateinit var dialogs: AuthSession

    private lateinit var keyboardSettings: GuestPreferences

    /**
     * The action stores the content's inset as keyboardHeight, which later becomes the threshold
     * in onKeyboardHeightChanged.
     */
    fun attachContent(contentFragment: BaseAuthFragment) {
        val attachContentAction = {
            contentFragment.updateContentInset()
            keyboardHeight = contentFragment.contentInset
            Unit
        }
        // Wait until the keyboard is hidden before applying the new content
        if (keyboardVisible) {
            // Only one action is held, so a second call while the keyboard is open replaces the
            // first; it runs once the closing animation finishes.
            pendingAction = attachContentAction
        } else {
            attachContentAction()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = context.getServiceLocator()
        router = component.commandDispatcher
        preferences = component.lobbyModule
        dialogs = component.authSession
        keyboardSettings = component.guestPreferences
        bannerMargin = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.bannerMargin)
        // This resource value is a starting point; the insets listener overwrites it with the real
        // system-bar top inset.
        topInset = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.topInset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardHeightProvider.listeners.add(::onKeyboardHeightChanged)
        // Runs only when the top system-bar inset is nonzero and differs from the stored one, so
        // repeated dispatches do nothing; the insets are always returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets: WindowInsetsCompat ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).top.takeIf { topInset ->
                topInset != 0 && topInset != this.topInset
            }?.let { topInset ->
                this.topInset = topInset
                @Suppress("UNCHECKED_CAST")
                this.keyboardListeners.forEachObserver { (it as (Int) -> Unit).invoke(this@BannerFragment.topInset) }
                view.findViewById<View>(ViewIds.topInsetSpacer)!!.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = this@BannerFragment.topInset
                }
                view.findViewById<View>(ViewIds.bottomInsetSpacer)!!.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                }
            }
            insets
        }
    }

    private fun onKeyboardHeightChanged(height: Int, resizeDiff: Int) {
        // Visible only when resizeDiff exceeds keyboardHeight; with keyboardHeight 200, a
        // resizeDiff of 600 means visible, 150 means hidden, and 0 always means hidden.
        val newKeyboardVisible = resizeDiff != 0 && keyboardHeight < resizeDiff
        // keyboardVisible changes only at animation end, so events arriving mid-animation still
        // compare against the old state.
        if (keyboardVisible == newKeyboardVisible) {
            return
        }
        // A zero diff means the keyboard closed, so focus moves to keyboardFocusTarget and the
        // field that had it loses it.
        if (resizeDiff == 0) {
            requireActivity().currentFocus?.clearFocus()
            requireActivity().findViewById<View>(ViewIds.keyboardFocusTarget)!!.requestFocus()
        }
        // start runs the fraction from 0 to 1 and reverse runs it from 1 to 0, so opening moves
        // both views toward bias 0 and closing toward bias 1.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 140L
        val bannerLayoutParams = banner.layoutParams as ConstraintLayout.LayoutParams
        val bannerBottomLayoutParams = bannerBottom.layoutParams as ConstraintLayout.LayoutParams
        // The layout params are changed in place, so requestLayout is needed for each frame to
        // take effect.
        animator.addUpdateListener { valueAnimator: ValueAnimator ->
            bannerLayoutParams.verticalBias = valueAnimator.animatedFraction
            bannerBottomLayoutParams.verticalBias = valueAnimator.animatedFraction
            banner.requestLayout()
            bannerBottom.requestLayout()
        }
        animator.addListener(object : Animator.AnimatorListener {
            // A cancelled animation still reaches onAnimationEnd, so the state is recorded either
            // way.
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                setKeyboardVisible(newKeyboardVisible)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        if (newKeyboardVisible) {
            animator.reverse()
        } else {
            animator.start()
        }
    }

    private fun setKeyboardVisible(visible: Boolean) {
        keyboardVisible = visible
        if (!visible) {
            // The flag is cleared before the queued action runs, so that action sees the keyboard
            // as hidden.
            pendingAction?.invoke()
            pendingAction = null
        }
    }
}
