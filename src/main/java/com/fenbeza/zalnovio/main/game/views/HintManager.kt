/*
 * Shows short-lived hint views on a root ViewGroup next to an owner view: text, profile,
 * doubling-cube, emoji-picker and emoji-reaction panels, plus a floating emoji. Each show method
 * inflates a layout and fills it. It then computes a Position from the owner's and root's
 * on-screen rectangles and turns that into FrameLayout gravity and margins. Next it registers the
 * hint against its owner in hintRegistry and hands it to showAndScheduleDismiss, which fades it in
 * and posts a timed close. Every close of a registered hint goes through dismiss, which
 * unregisters it, cancels the timer kept in the view's tag, fades it out and detaches it. The
 * floating emoji skips the registry and removes itself when its animation ends.
 */
package com.fenbeza.zalnovio.main.game.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.emoji.ui.EmojiView as EmojiReactionView
import app.emoji.ui.ItemFactory
import java.util.LinkedList
import kotlin.math.sin
import app.text.span.MarkupParser
import app.zalnovio.DoublingState
import app.profile.BgProfiles
import app.markup.EntryList
import res.ActivityConfig
import res.ColorRes
import res.DimenIds
import res.LayoutIds
import res.ViewIds
import app.bridge.getServiceLocator
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt

/**
 * Every hint becomes a direct child of root, placed by FrameLayout.LayoutParams gravity and
 * margins.
 */
class HintManager(root: ViewGroup) {
    private val container = root

    /**
     * Pixels a card starts away from its final place before sliding in. It is read once in init
     * from a dimension resource.
     */
    private val slideDistance: Int

    /**
     * Maps each owner view to the hint shown for it. An existing entry makes most show methods
     * toggle the hint off, and dismiss ignores any view not found here.
     */
    private val hintRegistry = EntryList<View, View>()
    /**
     * Every on-screen distance in the position methods is divided by this. With scale 2, an owner
     * 200 px right of the root's left edge gives x = 100.
     */
    private var scale = 1f

    /**
     * Shows a text hint beside the owner view, with the triangle on its side.
     */
    fun showTextAtOffset(ownerView: View, text: CharSequence, offsetPx: Int = 0) {
        // Places the hint beside the owner with no shift. durationMs 0 makes showText use the 3000
        // ms default.
        showText(ownerView, text, offsetPx, 0f, true, 0)
    }

    /**
     * Plays a one-off 2-second floating emoji from the owner. It is never registered, so
     * dismissAll and repeated calls leave it alone, and several can be on screen at once.
     */
    fun showFloatingAnimation(ownerView: View, emoji: EmojiView.EmojiType) {
        val context = container.context
        val container = inflate(LayoutIds.floatingEmoji) as FrameLayout
        val emojiSize = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.emojiSize)
        // The emoji climbs floatingRise less its own height over the whole animation.
        val animVerticalPaddingPx =
            ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.floatingRise) - emojiSize
        val animHorizontalPaddingPx = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.floatingSway)
        val view = EmojiView(context, emoji)
        view.layoutParams = FrameLayout.LayoutParams(emojiSize, emojiSize)
        container.addView(view)
        // Vertical placement with offsetPx of half the emoji, so the start position overlaps the
        // owner's edge by that much.
        val position = computePosition(container, ownerView, emojiSize / 2, 0f, false)
        applyPosition(container, position)
        // Hidden until the animator starts, because it is attached to the root right away rather
        // than in a start callback.
        container.alpha = 0f
        this.container.addView(container)
        val use2PointAlpha = true
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 2000
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                container.alpha = 1f
            }

            // Removed straight from the root, because no registry entry exists for it.
            override fun onAnimationEnd(animation: Animator) {
                this@HintManager.container.removeView(container)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Math.random gives a phase in [-π/2, π/2), so each emoji starts its sway at a different
        // point.
        val phaseShift = Math.random() * Math.PI - Math.PI / 2
        anim.addUpdateListener {
            // Grows from 20% to full size; at fraction 0.5 the scale is 0.6.
            val scale = 0.2f + 0.8f * it.animatedFraction
            container.scaleX = scale
            container.scaleY = scale
            container.translationY = -animVerticalPaddingPx * it.animatedFraction

            val speed = 1.5
            // Makes 1.5 sine cycles over the animation, with an amplitude of one fifth of
            // floatingSway.
            container.translationX =
                sin(2 * Math.PI * speed * it.animatedFraction + phaseShift).toFloat() * animHorizontalPaddingPx / 5f

            // Alpha rises over the first 20% (fraction 0.1 gives 0.5) and falls over the last 10%
            // (fraction 0.95 gives 0.5). Between the two points the update leaves alpha as it was.
            if (use2PointAlpha) {
                val ptA = 0.20f
                val ptB = 0.90f
                if (it.animatedFraction <= ptA)
                    container.alpha = it.animatedFraction / ptA
                else if (it.animatedFraction >= ptB)
                    container.alpha = (1 - it.animatedFraction) / (1 - ptB)
            }
        }
        anim.start()
    }

    /**
     * Places a hint beside the owner, like the horizontal branch of computePosition but with no
     * offsetPx and a different bottom formula. Example at scale 1: owner at x 400, y 100, 80 by
     * 60; hint measured 300 by 120; root 1000 by 800; centerShift -0.5. Since x > 300, the side is
     * RIGHT with a right margin of 600, so the hint ends at the owner's left edge. Since y is not
     * > 120, it is TOP, and with triangleHeight 60 the top margin is 100 + 30 - 60 + 30 = 100.
     */
    private fun computeFixedPosition(
        view: View,
        ownerView: View,
        centerShift: Float
    ): Position {
        // Measured first because the side choice and triangle size read measuredWidth and
        // measuredHeight, which a new view has as 0. AT_MOST 3000 lets the hint wrap its content.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)
        )
        val rcOwner = Rect()
        ownerView.getGlobalVisibleRect(rcOwner)
        val rcContainer = Rect()
        container.getGlobalVisibleRect(rcContainer)

        val x = (rcOwner.left - rcContainer.left) / scale
        val y = (rcOwner.top - rcContainer.top) / scale
        val h = rcOwner.height() / scale
        val w = rcOwner.width() / scale
        val containerH = rcContainer.height() / scale
        val containerW = rcContainer.width() / scale

        // Same side rules as computePosition.
        val triangleSide = if ((x) > view.measuredWidth) Gravity.RIGHT else Gravity.LEFT
        val triangleVertical = if ((y) > view.measuredHeight) Gravity.BOTTOM else Gravity.TOP
        val triangleHeight = view.measuredHeight / 2
        val offsetH = if (triangleSide == Gravity.LEFT) x + w else containerW - x

        var offsetV = when (triangleVertical) {
            Gravity.TOP -> {
                val offset = y + h / 2 - triangleHeight - triangleHeight * centerShift
                // Clamped so a hint near the top never gets a negative top margin.
                if (offset >= 0f) offset else 0f
            }
            else ->
                containerH - y - h / 2 - triangleHeight * -centerShift
        }
        return Position(offsetH, offsetV, triangleSide or triangleVertical)
    }

    /**
     * Returns gravity and margins for a hint beside the owner (horizontalPlacement) or above or
     * below it. offsetPx pulls the hint back over the owner by that many pixels. centerShift moves
     * it along the owner's edge by that fraction of half the hint's size, so 0 centres the hint on
     * the owner's middle.
     */
    private fun computePosition(
        view: View,
        ownerView: View,
        offsetPx: Int,
        centerShift: Float,
        horizontalPlacement: Boolean
    ): Position {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)
        )

        val rcOwner = Rect()
        ownerView.getGlobalVisibleRect(rcOwner)
        val rcContainer = Rect()
        container.getGlobalVisibleRect(rcContainer)

        val x = (rcOwner.left - rcContainer.left) / scale
        val y = (rcOwner.top - rcContainer.top) / scale
        val h = rcOwner.height() / scale
        val w = rcOwner.width() / scale
        val containerH = rcContainer.height() / scale
        val containerW = rcContainer.width() / scale

        // The side with room wins. The hint goes left of the owner (anchored by a right margin)
        // only when the owner's x exceeds the hint width, otherwise to its right. It goes above
        // (BOTTOM) only when y exceeds the hint height, otherwise below (TOP).
        val triangleSide = if ((x) > view.measuredWidth) Gravity.RIGHT else Gravity.LEFT
        val triangleVertical = if ((y) > view.measuredHeight) Gravity.BOTTOM else Gravity.TOP

        var offsetH: Float
        var offsetV: Float
        if (horizontalPlacement) {
            val triangleWidth = view.measuredHeight / 2
            // LEFT puts the hint's left edge at the owner's right edge; RIGHT puts its right edge
            // at the owner's left edge. offsetPx narrows either gap into an overlap.
            offsetH = if (triangleSide == Gravity.LEFT) x + w - offsetPx else containerW - x - offsetPx
            // Subtracting half the hint height lines the hint's middle up with the owner's middle.
            // Only the top margin is clamped at 0.
            offsetV = when (triangleVertical) {
                Gravity.TOP -> {
                    val offset = y + h / 2 - triangleWidth - triangleWidth * centerShift
                    if (offset >= 0f) offset else 0f
                }
                else ->
                    containerH - y - h / 2 - triangleWidth - triangleWidth * -centerShift
            }
        }
        else {
            // Example at scale 1: owner at x 50, y 600, 100 by 100; hint 200 by 80; root 1000 by
            // 800; offsetPx 33; centerShift 0. x is not > 200, so LEFT; y > 80, so BOTTOM with a
            // bottom margin of 800 - 600 - 33 = 167, overlapping the owner's top by 33. The left
            // margin of 50 + 50 - 100 = 0 centres the hint on the owner.
            val triangleHeight = view.measuredWidth / 2
            offsetV = when (triangleVertical) {
                // TOP means the hint hangs below the owner, so its top margin is the owner's
                // bottom edge less the overlap.
                Gravity.TOP -> y + h - offsetPx
                else -> containerH - y - offsetPx
            }
            offsetH = when (triangleSide) {
                Gravity.LEFT -> x + w / 2 - triangleHeight - triangleHeight * centerShift
                else -> containerW - x - w / 2 - triangleHeight - triangleHeight * -centerShift
            }
            // Clamped as the vertical offset is: a hint for an owner at the board's edge stays on the board.
            if (offsetH < 0f) offsetH = 0f
        }
        return Position(offsetH, offsetV, triangleSide or triangleVertical)
    }

    /**
     * @param layoutId for example, LayoutIds.emojiSetHint
     */
    private fun inflate(layoutId: Int): View {
        val context = container.context
        // Inflated against the root without attaching; the fade-in methods add it to the root when
        // their animation starts.
        return LayoutInflater.from(context).inflate(layoutId, container, false)
    }

    /**
     * Each offset becomes the margin on the side its gravity names, truncated to whole pixels, so
     * RIGHT or BOTTOM measure from the root's right or bottom edge. WRAP_CONTENT keeps the hint at
     * its content size.
     */
    private fun applyPosition(container: View, position: Position) {
        val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.gravity = position.gravity
        when (position.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.RIGHT -> layoutParams.rightMargin = position.offsetX.toInt()
            Gravity.LEFT -> layoutParams.leftMargin = position.offsetX.toInt()
        }
        when (position.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> layoutParams.topMargin = position.offsetY.toInt()
            Gravity.BOTTOM -> layoutParams.bottomMargin = position.offsetY.toInt()
        }
        container.layoutParams = layoutParams
    }

    /**
     * Hint with the doubling cube text and a clickable link.
     */
    fun showDoublingCube(ownerView: View, state: DoublingState) {
        // A repeat call for an owner that already has a hint only closes that hint, so a second
        // tap on the owner hides it.
        if (hintRegistry.containsKey(ownerView)) {
            val existingContainer = hintRegistry[ownerView]
            if (existingContainer != null) {
                dismiss(existingContainer)
            }
            return
        }
        val container = inflate(LayoutIds.doublingCubeHint)
        val messageView = container.findViewById<TextView>(ViewIds.hintText)
        // The disabled reason is inserted into a localized format string before the markup is
        // parsed.
        val text = String.format(
            StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(this.container.context.resources), ActivityConfig.doublingDisabledFormat),
            state.disabledReasonText
        )
        val markup =
            MarkupParser(
                text,
                ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(this.container.context), ColorRes.link),
                this.container.context
            )

        // The single Runnable is handed to the parsed markup as its click action; it opens the
        // state's help link.
        markup.setClickActions(LinkedList<Runnable>().apply {
            add(Runnable { openDoublingCubeDialog(state) })
        })
        // LinkMovementMethod is what lets clickable spans in a TextView receive taps.
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.text = markup.toSpannedText()

        // Unlike the card hints, this one gets no tap-to-close listener. It closes on its 3000 ms
        // timer, a toggle call or an explicit dismiss.
        hintRegistry[ownerView] = container
        showAndScheduleDismiss(container)
    }

    private fun openDoublingCubeDialog(state: DoublingState) {
        val context = container.context
        context.getServiceLocator().screenNavigator.openPortal(state.disabledHelpLink, "")
    }

    /**
     * Shows an animated emoji reaction; a hint already shown for the owner is replaced.
     */
    fun showEmojiReaction(ownerView: View, type: EmojiReactionView.EmojiType, offsetPx: Int = ownerView.height / 3) {
        // Unlike the other show methods, this does not return early: the old hint for the owner
        // fades out and the new reaction replaces it.
        if (hintRegistry.containsKey(ownerView)) {
            val existingContainer = hintRegistry[ownerView]
            if (existingContainer != null) {
                dismiss(existingContainer)
            }
        }
        val context = container.context
        val container = inflate(LayoutIds.emojiReactionHint) as HintWithTriangleCardView
        val margin = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.reactionMargin)
        val size = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.emojiSize)
        val reactionView = EmojiReactionView(context, type)
        val layoutParams = FrameLayout.LayoutParams(size, size)
        layoutParams.setMargins(margin, margin, margin, margin)
        reactionView.layoutParams = layoutParams
        container.addView(reactionView)
        // With the default offsetPx, a 90 px tall owner gives 30, so the card overlaps it by 30
        // px.
        val position = computePosition(container, ownerView, offsetPx, 0f, false)
        applyPosition(container, position)
        // Only the vertical bit is kept, so the card draws its triangle and slides in along the
        // vertical axis.
        container.triangleGravity = position.gravity and Gravity.VERTICAL_GRAVITY_MASK
        container.setOnClickListener { view ->
            dismissView(container)
        }
        hintRegistry[ownerView] = container
        // Playback and the close timer share the 4500 ms value, so change both together.
        reactionView.play(4500)
        showAndScheduleDismiss(container, 4500)
    }

    fun setScale(value: Float) {
        // Affects only hints positioned after this call; hints already shown keep their margins.
        this.scale = value
    }

    /**
     * Configurable panel with triangles, text, positioning and duration.
     */
    fun showText(ownerView: View, text: CharSequence, offsetPx: Int, centerOfConcernShift: Float, horizontalPlacement: Boolean, durationMs: Long = 0) {
        // Toggle: an existing hint for this owner is closed and nothing new is shown.
        if (hintRegistry.containsKey(ownerView)) {
            val existingContainer = hintRegistry[ownerView]
            if (existingContainer != null) {
                dismiss(existingContainer)
            }
            return
        }
        val containerView = inflate(LayoutIds.textHint) as HintWithTriangleCardView
        val conTxtView = containerView.findViewById<TextView>(ViewIds.hintText)
        conTxtView.text = text

        // Set before positioning so the drawn triangle and the computed offset use the same shift.
        containerView.triangleCenterShift = centerOfConcernShift
        val position = computePosition(containerView, ownerView, offsetPx, centerOfConcernShift, horizontalPlacement)
        applyPosition(containerView, position)
        // Beside the owner, the triangle follows the horizontal side; above or below it, the
        // vertical one. fadeInTriangle reads this to choose the slide direction, so it must be set
        // before showAndScheduleDismiss.
        containerView.triangleGravity = if (horizontalPlacement)
            position.gravity and Gravity.HORIZONTAL_GRAVITY_MASK else
            position.gravity and Gravity.VERTICAL_GRAVITY_MASK
        containerView.setOnClickListener { view ->
            dismissView(containerView)
        }
        hintRegistry[ownerView] = containerView
        // A durationMs of 0 means the 3000 ms default.
        if (durationMs != 0L) showAndScheduleDismiss(containerView, durationMs) else showAndScheduleDismiss(containerView)
    }

    /**
     * Shows the user name and both ratings of a player.
     */
    fun showProfile(ownerView: View, username: String, bgProfiles: BgProfiles) {
        if (hintRegistry.containsKey(ownerView)) {
            val existingContainer = hintRegistry[ownerView]
            if (existingContainer != null) {
                dismiss(existingContainer)
            }
            return
        }
        val container = inflate(LayoutIds.profileHint) as HintWithTriangleCardView
        container.findViewById<TextView>(ViewIds.hintText).text = username

        val mainRatingView = container.findViewById<TextView>(ViewIds.mainRatingText)
        // Shows "-" when the profile or its points are null.
        mainRatingView.text = "ELO: ${bgProfiles.shortProfile?.points?.toString() ?: "-"}"
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        container.findViewById<View>(ViewIds.mainRatingBadge).visibility =
            if (bgProfiles.shortProfile?.isChampion == true) View.VISIBLE else View.INVISIBLE

        val extraRatingView = container.findViewById<TextView>(ViewIds.extraRatingText)
        extraRatingView.text = "ELO: ${bgProfiles.longProfile?.points?.toString() ?: "-"}"
        container.findViewById<View>(ViewIds.extraRatingBadge).visibility =
            if (bgProfiles.longProfile?.isChampion == true) View.VISIBLE else View.INVISIBLE

        // The position is always computed with shift -0.5; only the drawn triangle's shift flips
        // to 0.5 when the hint ends up above the owner.
        container.triangleCenterShift = -0.5f
        val position = computeFixedPosition(container, ownerView, -0.5f)
        if ((position.gravity and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            container.triangleCenterShift = 0.5f
        }
        applyPosition(container, position)
        // The triangle points sideways, because computeFixedPosition always places the card beside
        // the owner.
        container.triangleGravity = position.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        container.setOnClickListener { view ->
            dismissView(container)
        }
        hintRegistry[ownerView] = container
        showAndScheduleDismiss(container, 5000)
    }

    fun showTimedText(ownerView: View, text: CharSequence) {
        val horizontalGravity = false
        val centerOfConcernShift = 0.3f
        // Placed above or below the owner, shifted 0.3, and closed after 2000 ms.
        showText(ownerView, text, 0, centerOfConcernShift, horizontalGravity, 2000)
    }

    fun showTriangleText(ownerView: View, text: CharSequence) {
        if (hintRegistry.containsKey(ownerView)) {
            val existingContainer = hintRegistry[ownerView]
            if (existingContainer != null) {
                dismiss(existingContainer)
            }
            return
        }
        val container = inflate(LayoutIds.triangleTextHint) as HintWithTriangleCardView
        val conTxtView = container.findViewById<TextView>(ViewIds.hintText)
        conTxtView.text = text

        // Uses whatever triangleCenterShift the inflated card already holds, so the layout decides
        // the shift.
        val position = computePosition(
            container,
            ownerView,
            offsetPx = 0,
            centerShift = container.triangleCenterShift,
            horizontalPlacement = false
        )

        applyPosition(container, position)
        container.setOnClickListener { view ->
            dismissView(container)
        }
        hintRegistry[ownerView] = container
        showAndScheduleDismiss(container, 5000)
    }

    fun showEmojiSet(ownerView: View, factory: ItemFactory, durationMs: Long, offsetPx: Int = ownerView.height / 3) {
        if (hintRegistry.containsKey(ownerView)) {
            val existingContainer = hintRegistry[ownerView]
            if (existingContainer != null) {
                dismiss(existingContainer)
            }
            return
        }
        val context = container.context
        val container = inflate(LayoutIds.emojiSetHint) as HintWithTriangleCardView
        val list = container.findViewById<LinearLayout>(ViewIds.emojiList)
        val padding = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.emojiPadding)
        val size = ContextExtensionsKt.wrapResources(context.resources).getDimensionPixelSize(DimenIds.emojiItemSize)
        list.setPadding(0, padding, 0, 0)

        // One view per factory item; tapping it sends that item's tag with durationMs and closes
        // this card.
        for (item in factory.items) {
            val view = factory.createView(context, item)
            val layoutParams = LinearLayout.LayoutParams(size, size)
            layoutParams.setMargins(padding, 0, padding, padding)
            view.layoutParams = layoutParams
            view.setOnClickListener(EmojiClickListener(context, durationMs, item, this@HintManager, container))
            list.addView(view)
        }

        val position = computePosition(container, ownerView, offsetPx, 0f, false)
        applyPosition(container, position)
        // Clickable with no listener, so taps on the card's background are consumed without
        // closing it. Only an emoji tap, a toggle call or the 5000 ms timer close it.
        container.isClickable = true
        hintRegistry[ownerView] = container
        showAndScheduleDismiss(container, 5000)
    }

    /**
     * Cards get the slide-in and any other view a plain fade. The close runnable is stored in the
     * view's tag so dismiss can cancel it; dismiss casts the tag to Runnable, so every registered
     * hint must pass through here.
     */
    private fun showAndScheduleDismiss(container: View, durationMs: Long = 3000) {
        if (container is HintWithTriangleCardView) {
            fadeInTriangle(container)
        } else {
            fadeIn(container)
        }
        val removeTask = object : Runnable {
            override fun run() {
                dismissView(container)
            }
        }
        container.postDelayed(removeTask, durationMs)
        container.tag = removeTask
    }

    /**
     * Public entry to dismiss, used by the hints' click listeners and by EmojiClickListener.
     */
    fun dismissView(container: View) {
        dismiss(container)
    }

    private fun fadeIn(container: View) {
        container.alpha = 0f
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view is attached only when the fade starts, with its alpha already 0.
                this@HintManager.container.addView(container)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        anim.addUpdateListener {
            updateFadeIn(container, it)
        }
        anim.start()
    }

    private fun updateFadeIn(container: View, it: ValueAnimator) {
        container.alpha = it.animatedFraction
    }

    /**
     * Closing a view that is not in hintRegistry does nothing, so when the timer and a tap both
     * try to close the same hint, only the first takes effect.
     */
    private fun dismiss(container: View) {
        val ownerIndex = hintRegistry.indexOfValue(container)
        if (ownerIndex == -1) return
        hintRegistry.removeValue(container)
        // Clearing the click listener and cancelling the timer stops either from firing during the
        // 200 ms fade-out.
        container.setOnClickListener(null)
        container.removeCallbacks(container.tag as Runnable)
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 200
        anim.interpolator = AccelerateInterpolator()
        anim.addUpdateListener {
            updateFadeOut(container, it)
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Detached only after the fade. The registry entry is already gone, so a new hint
                // for the same owner can appear while this one is still fading.
                this@HintManager.container.removeView(container)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        anim.start()
    }

    private fun updateFadeOut(container: View, it: ValueAnimator) {
        container.alpha = 1 - it.animatedFraction
    }

    fun dismissHintsFor(ownerView: View) {
        // Entries are selected by filter before dismiss removes them from hintRegistry.
        hintRegistry.filter { it.key == ownerView }.forEach { dismiss(it.value) }
    }

    fun dismissAll() {
        // Values are gathered into entries first because each dismiss removes its value from
        // hintRegistry.
        val entries = hintRegistry.map { it.value }
        entries.forEach { dismiss(it) }
    }

    private fun fadeInTriangle(container: HintWithTriangleCardView) {
        container.alpha = 0f
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 200
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@HintManager.container.addView(container)
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        anim.addUpdateListener {
            updateTriangleSlide(container, this@HintManager, it)
        }
        anim.start()
    }

    /**
     * Translation shrinks from slideDistance to 0, moving the card toward the owner; with
     * slideDistance 20 and fraction 0.25 it is 15 px away. A triangleGravity other than the four
     * single sides gets only the fade.
     */
    private fun updateTriangleSlide(container: HintWithTriangleCardView, hint: HintManager, it: ValueAnimator) {
        when (container.triangleGravity) {
            Gravity.RIGHT -> container.translationX = hint.slideDistance * (1 - it.animatedFraction) * -1
            Gravity.LEFT -> container.translationX = hint.slideDistance * (1 - it.animatedFraction)
            Gravity.TOP -> container.translationY = hint.slideDistance * (1 - it.animatedFraction)
            Gravity.BOTTOM -> container.translationY = hint.slideDistance * (1 - it.animatedFraction) * -1
        }

        container.alpha = it.animatedFraction
    }

    /**
     * Offsets are margins in the root's coordinates; gravity holds one horizontal and one vertical
     * Gravity bit.
     */
    private class Position(val offsetX: Float, val offsetY: Float, val gravity: Int) {
    }

    init {
        // Runs after the property initializers above it, so container is already set.
        slideDistance = ContextExtensionsKt.wrapResources(container.resources).getDimensionPixelSize(DimenIds.hintSlideDistance)
    }
}
