/*
 * Shows a logo area above the auth screens and switches it between three states: nothing, a big
 * logo, or a small logo with a banner switcher. onViewCreated inflates both logo layouts into the
 * logos container, wraps each in a Scene and then follows the connection controller's screen
 * state. applyLogoState chooses the animation from the current state to the target state and then
 * records the new state. The container's top padding follows values from the parent MainFragment,
 * whose observer is registered in onAttach and removed in onDetach.
 */
package app.auth2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import app.bridge.AnimIds
import app.bridge.StringIds
import app.bridge.ViewIds
import app.screen.BaseScreenFragment
import app.screen.BaseScreenFragment.ViewIdProperty
import app.util.ValueAnimatorBuilder
import app.util.ViewInflater
import com.fenbeza.coreapp.BaseActivity
import com.fenbeza.smartbackgammon.auth.fragments.MainFragment
import com.fenbeza.coreapp.views.BannerView
import com.fenbeza.views.AnimatedProperty

/**
 * logoTargets are the view ids that the ChangeBounds crossfade animates, and bannerLayoutIds go
 * unchanged to the banner switcher.
 */
abstract class LogoAnimationFragment(
    private val smallLogoLayoutId: Int,
    private val bigLogoLayoutId: Int,
    private val logoTargets: IntArray,
    private vararg val bannerLayoutIds: Int
) : BaseScreenFragment(StringIds.logosFragment)
{


    /**
     * Both logo roots are set in onViewCreated, and every state change after that reads them.
     */
    private lateinit var bigLogoRoot: View

    private lateinit var smallLogoRoot: View

    private val bannerSwitcher: BannerView by ViewIdProperty(ViewIds.bannerSwitcher)

    private val logosRoot: ViewGroup by ViewIdProperty(ViewIds.logosRoot)

    /**
     * Built in onViewCreated after bigLogoRoot is inflated; any earlier
     * access throws because the lateinit is still unset.
     */
    private lateinit var bigLogoTransition: Scene

    /**
     * Scene for the small logo, built the same way as bigLogoTransition.
     */
    private lateinit var smallLogoTransition: Scene

    /**
     * Built on first use by showSmallLogo or showBigLogo; addTarget limits ChangeBounds to the
     * logoTargets views, so other views in the scene change without animation.
     */
    private val crossfadeTransition: Transition by lazy {
        val transition = TransitionSet()
        transition.addTransition(ChangeBounds())
        for (targetId in logoTargets)
        {
            transition.addTarget(targetId)
        }
        return@lazy transition
    }

    /**
     * Reset to NONE in onViewCreated because a freshly inflated view starts with both logos
     * hidden.
     */
    private var currentState: LogoState = LogoState.NONE


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {

        smallLogoRoot = ViewInflater.inflate(logosRoot, smallLogoLayoutId)
        bigLogoRoot = ViewInflater.inflate(logosRoot, bigLogoLayoutId)

        // Neither logo shows until the first non-NONE screen arrives and a state is applied.
        smallLogoRoot.visibility = View.INVISIBLE
        bigLogoRoot.visibility = View.INVISIBLE

        bigLogoTransition = Scene(logosRoot, bigLogoRoot)
        smallLogoTransition = Scene(logosRoot, smallLogoRoot)
        currentState = LogoState.NONE

        bannerSwitcher.setBanners(bannerLayoutIds)

        (activity as BaseActivity).connectionController.screenState.observe(viewLifecycleOwner) { screen ->
            if (screen != AuthFlow.Screen.NONE)
            {
                // Screens outside these three map to currentState, so applyLogoState returns at
                // once and the display stays as it is.
                val desiredState = when (screen)
                {
                    AuthFlow.Screen.LOGIN -> LogoState.BIG_LOGO

                    AuthFlow.Screen.GOOGLE_LOGIN -> LogoState.NONE

                    AuthFlow.Screen.REGISTER -> LogoState.BANNER

                    else -> currentState
                }
                applyLogoState(desiredState)
            }
        }
    }

    private fun applyLogoState(desiredState: LogoState)
    {

        // Because equal states return here, the NONE-to-NONE branch that throws can never be
        // reached.
        if (currentState == desiredState) return

        when (currentState)
        {
            LogoState.NONE -> when (desiredState)
            {
                LogoState.BANNER ->
                {
                    smallLogoRoot.visibility = View.VISIBLE
                    bigLogoRoot.visibility = View.GONE
                    TransitionManager.go(smallLogoTransition, null)

                    bannerSwitcher.visibility = View.VISIBLE
                    // Only a finished layout gives a usable height; otherwise the slide waits for
                    // the next layout pass. With a height of 600 the banner animates translationY
                    // from -600 to 0, sliding down from above.
                    if (logosRoot.isLaidOut && !logosRoot.isLayoutRequested)
                    {

                        val animatorBuilder = ValueAnimatorBuilder()
                        animatorBuilder.setRange(-logosRoot.height.toFloat()..0f)
                        animatorBuilder.start(bannerSwitcher, AnimatedProperty.TRANSLATION_Y)
                    } else
                    {
                        logosRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                        {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            )
                            {
                                // Removed first so the slide runs once rather than on every later
                                // layout change.
                                v.removeOnLayoutChangeListener(this)
                                val animatorBuilder = ValueAnimatorBuilder()
                                animatorBuilder.setRange(-logosRoot.height.toFloat()..0f)
                                animatorBuilder.start(bannerSwitcher, AnimatedProperty.TRANSLATION_Y)
                            }
                        })
                    }
                }
                LogoState.BIG_LOGO ->
                {
                    bigLogoRoot.visibility = View.VISIBLE
                    smallLogoRoot.visibility = View.GONE
                    TransitionManager.go(bigLogoTransition, null)

                    bannerSwitcher.visibility = View.GONE
                    // Same wait-for-layout rule as the banner slide, so that the bigLogoIn
                    // animation starts on a measured view.
                    if (bigLogoRoot.isLaidOut && !bigLogoRoot.isLayoutRequested)
                    {
                        bigLogoRoot.startAnimation(AnimationUtils.loadAnimation(bigLogoRoot.context, AnimIds.bigLogoIn))
                    } else
                    {
                        bigLogoRoot.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
                        {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            )
                            {
                                v.removeOnLayoutChangeListener(this)
                                bigLogoRoot.startAnimation(AnimationUtils.loadAnimation(bigLogoRoot.context, AnimIds.bigLogoIn))
                            }
                        })
                    }
                }
                LogoState.NONE -> throw IllegalStateException()
            }

            LogoState.BIG_LOGO ->
            {
                if (desiredState == LogoState.BANNER)
                    showSmallLogo()
                else
                    bigLogoRoot.visibility = View.VISIBLE

                // Fades the banner in from 30% of the container height above its place: with a
                // height of 500 it starts at alpha 0 and translationY -150, then animates to 1 and
                // 0.
                bannerSwitcher.alpha = 0f
                bannerSwitcher.translationY = -logosRoot.height * 0.3f
                bannerSwitcher.visibility = View.VISIBLE

                bannerSwitcher.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setListener(object : AnimatorListenerAdapter()
                    {
                        override fun onAnimationEnd(animation: Animator)
                        {
                            // Sets alpha to exactly 1 once the fade ends.
                            bannerSwitcher.alpha = 1f
                        }
                    })
            }

            LogoState.BANNER ->
            {
                if (desiredState == LogoState.BIG_LOGO)
                    showBigLogo()
                else
                    smallLogoRoot.visibility = View.VISIBLE

                // Reverse of the fade-in: alpha goes to 0 while the banner moves up by 30% of the
                // height, and it becomes GONE only after the animation ends so that it stays
                // visible while fading.
                bannerSwitcher.animate()
                    .alpha(0f)
                    .translationY(-logosRoot.height * 0.3f)
                    .setListener(object : AnimatorListenerAdapter()
                    {
                        override fun onAnimationEnd(animation: Animator)
                        {
                            bannerSwitcher.visibility = View.GONE
                        }
                    })
            }
        }

        // Recorded straight away, while the animations may still be running, so a quick next
        // screen change starts from the new state.
        currentState = desiredState
    }

    /**
     * The small logo is made visible before the scene change so that the crossfade has a visible
     * target to animate.
     */
    private fun showSmallLogo()
    {
        smallLogoRoot.visibility = View.VISIBLE
        TransitionManager.go(smallLogoTransition, crossfadeTransition)
    }

    private fun showBigLogo()
    {
        bigLogoRoot.visibility = View.VISIBLE
        TransitionManager.go(bigLogoTransition, crossfadeTransition)
    }

    /**
     * Only the top padding changes; the other three sides keep their current values.
     */
    private fun onStatusBarHeightChanged(topPadding: Int)
    {
        logosRoot.setPadding(logosRoot.paddingLeft, topPadding, logosRoot.paddingRight, logosRoot.paddingBottom)
    }

    /**
     * The parent must be a MainFragment or the cast throws; the observer is added here and removed
     * in onDetach.
     */
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        (parentFragment as MainFragment).keyboardListeners.addObserver(this::onStatusBarHeightChanged)
    }

    override fun onDetach()
    {
        super.onDetach()
        (parentFragment as MainFragment).keyboardListeners.removeObserver(this::onStatusBarHeightChanged)
    }

    /**
     * NONE is both the starting state and the target for the Google login screen.
     */
    private enum class LogoState
    {
        NONE,
        BIG_LOGO,
        BANNER
    }
}
