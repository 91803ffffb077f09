/*
 * Hosts at most one chat popup at a time, either a user-info balloon or a message menu. Each popup
 * is a PopupController made of show, hide, cancel and onHideCallback lambdas. Opening a new popup
 * first cancels the current one. show inflates and adds the view, sets its top margin relative to
 * anchorY and animates it in, waiting for the first layout if the view is not yet laid out. hide
 * fades the view out and then onHideCallback removes it, clears the popup field and notifies the
 * caller; cancel removes the view at once. onDraw paints a shadow under each child.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.withTranslation
import androidx.core.view.children
import app.popup.PopupData
import app.profile.BgProfiles
import app.resources.DrawableIds
import app.util.ViewInflater
import app.util.DimensionKt
import gradient.GradientFactory

class ChatPopupsContainer(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * Reused for every child; onDraw replaces its shader on each pass.
   */
  private val paint = Paint()

  /**
   * The popup now shown, or null when there is none.
   */
  private var popup : PopupController? = null

  fun hasNoPopup() : Boolean {
    return popup == null
  }

  /**
   * Only user-info popups are dismissible, so an open message menu is left alone. Cancelling
   * removes the view without fading and without calling that popup's onHide.
   */
  fun dismissPopup() {
    val popup = this.popup
    if (popup?.dismissible == true) {
      popup.cancel.invoke(popup)
      this.popup = null
    }
  }

  fun showUserInfo(usernameText : String, userProfiles : BgProfiles, anchorY : Int,
                   onHide : () -> Unit) {
    val currentPopup = this.popup
    // Replaces the old popup without a fade. A user-info popup's cancel does not call its onHide.
    if (currentPopup != null) {
      currentPopup.cancel.invoke(currentPopup)
      this.popup = null
    }
    fun dismissView(controller : PopupController) {
      controller.hide.invoke(controller)
    }
    val popupView = PopupController(
      show = { popupController : PopupController ->
        (ViewInflater.inflate(this, DrawableIds.userInfoPopup) as UserInfoChatPopup).apply {
          // Anchors less than 100 dp from the top put the balloon below the anchor instead of
          // above it.
          if (anchorY < DimensionKt.dpToPxInt(100)) {
            balloonOnTop = false
          }
          // The height is only valid after layout. Otherwise PopupLayoutListener repeats the same
          // positioning on the first layout.
          if (isLaidOut && !isLayoutRequested) {
            setProfiles(userProfiles)
            username.text = usernameText
            val height = height
            val layoutParams = layoutParams as MarginLayoutParams
            if (balloonOnTop) {
              // Places the balloon's bottom on the anchor. For example, anchorY 600 with height
              // 200 gives a top margin of 400.
              val top = anchorY - height
              layoutParams.setMargins(DimensionKt.dpToPxInt(4), top, layoutParams.rightMargin,
                layoutParams.bottomMargin)
            } else {
              // Below the anchor there is a 20 dp gap, and the height is not needed.
              val top = anchorY + DimensionKt.dpToPxInt(20)
              layoutParams.setMargins(DimensionKt.dpToPxInt(4), top, layoutParams.rightMargin,
                layoutParams.bottomMargin)
            }
            setLayoutParams(layoutParams)
            // Starts a quarter of its height lower, at 30% opacity and half size, then grows into
            // place over 150 ms.
            translationY = height / 4f
            alpha = 0.3f
            scaleX = 0.5f
            scaleY = 0.5f
            animate().translationY(0f).alpha(1f).scaleX(1f).scaleY(1f).setDuration(150)
          } else {
            addOnLayoutChangeListener(
              PopupLayoutListener(this, userProfiles, usernameText, anchorY))
          }
        }.also { view ->
          popupController.view = view
          // The inflater leaves the popup out of the container; it shows once added.
          addView(view)
          // This runnable auto-hides the popup after 2000 ms. Stored in the tag, it also marks the
          // popup as live. Hide and cancel clear the tag, so whichever runs later, including the
          // delayed run, does nothing.
          val runnable = Runnable { dismissView(popupController) }
          popupController.view.tag = runnable
          popupController.view.setOnClickListener(PopupTapListener(popupController))
          postDelayed(runnable, 2000)
        }
      },
      hide = { popupController : PopupController -> PopupFadeOutHandler.hide(popupController) },
      cancel = { popupController : PopupController ->
        if (popupController.view.tag != null) {
          // Cancel removes the view directly, skipping onHideCallback, so neither the popup field
          // nor onHide is touched here.
          popupController.view.tag = null
          removeView(popupController.view)
        }
      },
      onHideCallback = { popupController : PopupController ->
        removeView(popupController.view)
        if (this.popup === popupController) {
          this.popup = null
        }
        onHide()
      },
      dismissible = true)
    this.popup = popupView
    popupView.show.invoke(popupView)
  }

  fun showMessageMenu(popupData : PopupData, anchorY : Int, anchorHeight : Int) {
    val currentPopup = this.popup
    if (currentPopup != null) {
      currentPopup.cancel.invoke(currentPopup)
      this.popup = null
    }

    this.popup = PopupController(
      show = { popupController : PopupController ->
        (ViewInflater.inflate(this, DrawableIds.messageMenu) as MessageMenuLayout).apply {
          // Measures with unbounded specs to get the natural height before layout, which decides
          // whether the menu fits above the anchor.
          measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(1000, MeasureSpec.UNSPECIFIED))
          // Overlaps the anchor by 4 dp. For example, anchorY 300 and measuredHeight 200 give 100
          // + 4 dp, which is at least 0, so the menu goes above. A small anchorY makes top
          // negative, and the menu then goes below the anchor's bottom edge.
          var top = anchorY - measuredHeight + DimensionKt.dpToPxInt(4)
          val showingAboveAnchor = top >= 0
          if (!showingAboveAnchor) {
            top = anchorY + anchorHeight - DimensionKt.dpToPxInt(4)
          }
          val layoutParams = layoutParams as MarginLayoutParams
          layoutParams.setMargins(layoutParams.leftMargin, top, layoutParams.rightMargin,
            layoutParams.bottomMargin)
          setLayoutParams(layoutParams)
          if (isLaidOut && !isLayoutRequested) {
            bindPopup(popupData, MenuHideCallback(popupController))
            // Slides in from half its height, coming from the anchor's side.
            translationY = (if (showingAboveAnchor) height else -height) / 2f
            alpha = 0f
            animate().apply {
              setListener(null)
              translationY(0f).alpha(1f).setDuration(200)
            }
          } else {
            addOnLayoutChangeListener(MenuLayoutListener(this, popupData, showingAboveAnchor,
              popupController))
          }
          // Dim the container behind the menu; tapping it closes the menu
          this@ChatPopupsContainer.background = ColorDrawable(Color.argb(75, 0, 0, 0))
          // Tapping the dimmed area stops the menu layout and runs the faded hide.
          this@ChatPopupsContainer.setOnClickListener(MenuDismissListener(this, popupController))
        }.also {
          popupController.view = it
          addView(it)
        }
      },
      hide = { controller : PopupController ->
        if (background != null) {
          // The dim background serves as the "menu shown" marker. Clearing it right away makes
          // repeated hide or cancel calls no-ops.
          controller.view.animate().apply {
            setListener(null)
            alpha(0f)
            duration = 150L
            // When the fade ends, onHideCallback removes the view and fires popupData.onDismiss.
            setListener(HideFadeEndListener(controller))
          }
          setOnClickListener(null)
          isClickable = false
          background = null
        }
      },
      cancel = { controller : PopupController ->
        if (background != null) {
          setOnClickListener(null)
          isClickable = false
          background = null
          // Unlike the user-info cancel, this one goes through onHideCallback without a fade, so
          // onDismiss still fires.
          controller.onHideCallback.invoke(controller)
        }
      },
      onHideCallback = { controller : PopupController ->
        removeView(controller.view)
        if (this.popup === controller) {
          this.popup = null
        }
        popupData.onDismiss.invoke()
      },
      dismissible = false)
    this.popup?.show?.invoke(this.popup!!)
  }

  /**
   * Completes the menu's fade-out by running its onHideCallback.
   */
  private class HideFadeEndListener(private val controller : PopupController) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation : Animator) {
      controller.onHideCallback.invoke(controller)
    }
  }

  private object PopupFadeOutHandler {
    fun hide(controller : PopupController) {
      // A cleared tag means the popup is already hiding or cancelled, so a second hide is skipped.
      if (controller.view.tag != null) {
        controller.view.tag = null
        controller.view.animate().apply {
          setListener(null)
          alpha(0f)
          duration = 150L
          setListener(FadeOutEndListener(controller))
        }
      }
    }
  }

  /**
   * Completes the user-info fade-out, which removes the view and calls onHide.
   */
  private class FadeOutEndListener(private val controller : PopupController) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation : Animator) {
      controller.onHideCallback.invoke(controller)
    }
  }

  private class MenuDismissListener(layout : MessageMenuLayout, controller : PopupController) :
    OnClickListener {
    private val controller : PopupController
    private val layout : MessageMenuLayout
    override fun onClick(view : View) {
      // Marks the menu layout stopped before the fade starts.
      layout.setStopped(true)
      controller.hide.invoke(controller)
    }

    init {
      this.layout = layout
      this.controller = controller
    }
  }

  /**
   * Performs the menu's deferred bind and slide-in once its size is known.
   */
  private class MenuLayoutListener(layout : MessageMenuLayout,
    popupData : PopupData,
    fitsAbove : Boolean,
    controller : PopupController) : OnLayoutChangeListener {
    private val controller : PopupController
    private val fitsAbove : Boolean
    private val layout : MessageMenuLayout
    private val popupData : PopupData
    override fun onLayoutChange(v : View,
      left : Int,
      top : Int,
      right : Int,
      bottom : Int,
      oldLeft : Int,
      oldTop : Int,
      oldRight : Int,
      oldBottom : Int) {
      // Removes itself so the work runs only on the first layout.
      v.removeOnLayoutChangeListener(this)
      layout.bindPopup(popupData, MenuHideCallback(controller))
      layout.translationY = (if (fitsAbove) v.height else -v.height) / 2f
      layout.alpha = 0f
      v.animate().apply {
        setListener(null)
        translationY(0f).alpha(1f).setDuration(200)
      }
    }

    init {
      this.layout = layout
      this.popupData = popupData
      this.fitsAbove = fitsAbove
      this.controller = controller
    }
  }

  /**
   * Passed to bindPopup as a plain () -> Unit, so the menu can close itself through the same faded
   * hide path.
   */
  private class MenuHideCallback(private val controller : PopupController) : () -> Unit {
    override fun invoke() {
      hideView()
    }

    fun hideView() {
      controller.hide.invoke(controller)
    }
  }

  /**
   * Performs the user-info balloon's deferred binding and positioning once its height is known.
   */
  private class PopupLayoutListener(infoPopup : UserInfoChatPopup,
    profiles : BgProfiles,
    username : String,
    anchorY : Int) : OnLayoutChangeListener {
    private val anchorY : Int
    private val infoPopup : UserInfoChatPopup
    private val profiles : BgProfiles
    private val username : String
    override fun onLayoutChange(v : View,
      left : Int,
      top : Int,
      right : Int,
      bottom : Int,
      oldLeft : Int,
      oldTop : Int,
      oldRight : Int,
      oldBottom : Int) {
      v.removeOnLayoutChangeListener(this)
      infoPopup.setProfiles(profiles)
      infoPopup.username.text = username
      val height = v.height
      val layoutParams = infoPopup.layoutParams as MarginLayoutParams
      if (infoPopup.balloonOnTop) {
        val y = anchorY - height
        layoutParams.setMargins(DimensionKt.dpToPxInt(4), y, layoutParams.rightMargin,
          layoutParams.bottomMargin)
      } else {
        val y = anchorY + DimensionKt.dpToPxInt(20)
        layoutParams.setMargins(DimensionKt.dpToPxInt(4), y, layoutParams.rightMargin,
          layoutParams.bottomMargin)
      }
      infoPopup.layoutParams = layoutParams
      infoPopup.translationY = height / 4f
      infoPopup.alpha = 0.3f
      infoPopup.scaleX = 0.5f
      infoPopup.scaleY = 0.5f
      v.animate().translationY(0f).alpha(1f).scaleX(1f).scaleY(1f).setDuration(150)
    }

    init {
      this.infoPopup = infoPopup
      this.profiles = profiles
      this.username = username
      this.anchorY = anchorY
    }
  }

  /**
   * Runs the stored auto-hide runnable early. Once hide has cleared the tag, taps do nothing.
   */
  private class PopupTapListener(private val controller : PopupController) : OnClickListener {
    override fun onClick(view : View) {
      (controller.view.getTag() as? Runnable)?.run()
    }
  }

  override fun onDraw(canvas : Canvas) {
    super.onDraw(canvas)
    // Shadow gradient behind each popup
    for (child in this.children) {
      // The shader is rebuilt for each child at that child's size.
      paint.shader = GradientFactory.create(GradientFactory.color(0), DimensionKt.withAlpha(Color.BLACK, .1f), 0)
        .resize(child.width, child.height)
      canvas.withTranslation(child.left.toFloat(), child.top.toFloat()) {
        // The rounded rectangle reaches 8 dp below the child's bottom, so the shadow shows beneath
        // the popup.
        drawRoundRect(0f, 0f, child.width.toFloat(), child.height + DimensionKt.dpToPxFloat(8),
          DimensionKt.dpToPxFloat(8), DimensionKt.dpToPxFloat(8), paint)
      }
    }
  }

  /**
   * Holds one popup's lifecycle. Each lambda receives its own controller so it can reach the view.
   */
  inner class PopupController(
    val show : (PopupController) -> Unit,
    val hide : (PopupController) -> Unit,
    val cancel : (PopupController) -> Unit,
    val onHideCallback : (PopupController) -> Unit,
    val dismissible : Boolean
  ) {
    /**
     * Set inside show. Calling hide or cancel before show would access it uninitialized and throw.
     */
    lateinit var view : View
  }
}
