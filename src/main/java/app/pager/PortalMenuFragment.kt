/*
 * Shows a menu page as an overlay inside a PortalFragment, growing it out of an origin point and
 * shrinking it back before removing itself. newInstance packs the content text, size and origin
 * into the arguments, and onAttach reads them back through the companion getters and builds a
 * PageView from the parent's session, so the parent must be a PortalFragment. onViewCreated lays
 * the root out at the parent's size, adds the page's preview view to menuContent and starts the
 * enter animation. While resumed, the fragment listens on the session; a request event, a tap on
 * the root or back all run the exit animation, which removes the fragment once it ends.
 */
package app.pager

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.bridge.StringIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.markup.PageView
import app.screen.BaseScreenFragment
import app.ui.loading.FadeInDrawable
import app.util.BundleBuilder
import app.util.ValueAnimatorBuilder
import com.fenbeza.views.AnimatedProperty

class PortalMenuFragment : BaseScreenFragment(StringIds.portalMenu, true) {
  private val menuContent: ViewGroup by BaseScreenFragment.ViewIdProperty(ViewIds.menuContent)

  /**
   * Kept in a field so that the same object is added in onResume and removed in onPause.
   */
  private val requestSentListener = ::onRequestSent

  private lateinit var viewRoot: View
  private lateinit var parentFragment: PortalFragment
  private lateinit var page: PageView

  /**
   * Origin of the open gesture: x is a distance from the right edge (the launcher stores right
   * minus center), y is the top.
   */
  private lateinit var fromViewCenter: Point

  /**
   * Tap, back and a request can all trigger exit, so this makes only the first one animate and
   * remove the fragment.
   */
  private var exitStarted = false

  private fun removeFromParent() {
    // The removal runs at the end of an animation, so the parent may already be gone; committing
    // then is skipped.
    if (!parentFragment.isAdded) return

    parentFragment.childFragmentManager.beginTransaction()
      .remove(this)
      .commit()
  }

  private fun runEnterAnimation() {
    // Turns the right-based x back into a left-based pivot, e.g. width 690 and x 100 give a pivot
    // at 590.
    val pivotX = menuContent.layoutParams.width - fromViewCenter.x.toFloat()
    val pivotY = fromViewCenter.y.toFloat()

    menuContent.pivotX = pivotX
    menuContent.pivotY = pivotY
    // Starts invisible so the content does not show at full opacity before the animators run.
    menuContent.alpha = 0f

    val animation = AnimatorSet()
    animation.playTogether(
      ValueAnimatorBuilder().apply {
        setReversed(false)
      }.build(menuContent, AnimatedProperty.SCALE_X),

      ValueAnimatorBuilder().apply {
        setReversed(false)
      }.build(menuContent, AnimatedProperty.SCALE_Y),

      ObjectAnimator.ofFloat(
        menuContent,
        AnimatedProperty.ALPHA.asProperty(),
        0.0f, 1.0f, 1.0f
      )
    )
    animation.duration = 200L

    animation.addListener(object : Animator.AnimatorListener {
      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationEnd(animation: Animator) {
        // The background is set only once the menu has fully grown; exit clears it first.
        viewRoot.background = FadeInDrawable()
      }

      override fun onAnimationRepeat(animation: Animator) {}

      override fun onAnimationStart(animation: Animator) {}
    })
    animation.start()
  }

  private fun runExitAnimation() {
    if (exitStarted) return
    exitStarted = true

    viewRoot.background = null

    val pivotX = menuContent.layoutParams.width - fromViewCenter.x.toFloat()
    val pivotY = fromViewCenter.y.toFloat()

    menuContent.pivotX = pivotX
    menuContent.pivotY = pivotY

    val animation = AnimatorSet()
    animation.playTogether(
      ValueAnimatorBuilder().apply {
        // Scale X, scale Y and alpha each get the same 1f..0f range, so the menu shrinks and fades
        // together toward the pivot.
        setValues(1f..0f)
        setReversed(false)
      }.build(menuContent, AnimatedProperty.SCALE_X),

      ValueAnimatorBuilder().apply {
        setValues(1f..0f)
        setReversed(false)
      }.build(menuContent, AnimatedProperty.SCALE_Y),

      ValueAnimatorBuilder().apply {
        setValues(1f..0f)
        setReversed(false)
      }.build(menuContent, AnimatedProperty.ALPHA)
    )
    animation.duration = 200L

    animation.addListener(object : Animator.AnimatorListener {
      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationEnd(animation: Animator) {
        // Removal waits for the shrink to finish so the menu does not vanish mid-animation.
        removeFromParent()
      }

      override fun onAnimationRepeat(animation: Animator) {}

      override fun onAnimationStart(animation: Animator) {}
    })
    animation.start()
  }

  private fun onRequestSent() {
    runExitAnimation()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Throws if the host is not a PortalFragment; page and fromViewCenter must be set here because
    // onViewCreated relies on them.
    parentFragment = getParentFragment() as PortalFragment
    val session = parentFragment.portalSession
    page = PageView(
      session = session,
      size = getSize(this)
    )
    page.title = getContent(this)
    fromViewCenter = getFromViewCenter(this)
  }

  override fun onPause() {
    super.onPause()

    // Detached while paused so session events cannot start an exit in the background.
    parentFragment.portalSession.listeners.remove(requestSentListener)

    val analytics = requireContext().getServiceLocator().receiverRegistry
    // Sends a fixed event key to the receiver registry on every pause.
    analytics.send("pmf.mh")
  }

  override fun onResume() {
    super.onResume()

    parentFragment.portalSession.listeners.add(requestSentListener)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewRoot = view.findViewById(ViewIds.menuRoot)

    // Measuring and laying out at once, with EXACTLY specs of the parent's size, gives the views
    // real sizes before the preview is added and animated, without waiting for a layout pass.
    val screenWidth = parentFragment.requireView().width
    val screenHeight = parentFragment.requireView().height

    viewRoot.measure(
      View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
    )
    viewRoot.layout(0, 0, screenWidth, screenHeight)

    val view = page.createPreviewView(menuContent)
    // The preview fills the menu width.
    view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

    menuContent.addView(view)

    runEnterAnimation()

    viewRoot.setOnClickListener { runExitAnimation() }
  }

  override fun onBackPressed() {
    runExitAnimation()
  }

  companion object {
    fun getContent(f: PortalMenuFragment): String =
      f.requireArguments().getString("pmf.c", "")

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent entry yields a zero dimension.
     */
    fun getSize(f: PortalMenuFragment): Point = Point(
      f.requireArguments().getInt("pmf.w"),
      f.requireArguments().getInt("pmf.h")
    )

    fun getFromViewCenter(f: PortalMenuFragment): Point = Point(
      f.requireArguments().getInt("pmf.c.x"),
      f.requireArguments().getInt("pmf.c.y")
    )

    /**
     * The keys written here must match those read by the getters above.
     */
    fun newInstance(content: String, size: Point, fromViewCenter: Point): PortalMenuFragment {
      return PortalMenuFragment().apply {
        arguments = Bundle().apply {
          putString("pmf.c", content)
          putInt("pmf.w", size.x)
          putInt("pmf.h", size.y)

          putInt("pmf.c.x", fromViewCenter.x)
          putInt("pmf.c.y", fromViewCenter.y)
        }
      }
    }
  }
}
