/*
 * Draws the aviator game scene and lets the user drag to pan it. On construction it takes the game
 * from the current screen, builds a Scene from it, wraps the scene in a ScenePanner, connects
 * camera-following and score-label components to that panner, and sets the scene's start time.
 * Each scene tick invalidates the view, so onDraw redraws through the panner. Hosts drive playback
 * with start, stop, updateGame, syncTime and release.
 */
package com.fenbeza.coreapp.rm.aviator.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.bridge.getServiceLocator
import app.game.Game
import app.game.GameListener
import app.game.GameState
import app.scene.Scene
import app.scene.SceneBuilder
import app.scene.ScenePanner
import app.scene2.CameraFollowSprite
import app.scene2.ScoreLabel
import com.fenbeza.coreapp.rm.aviator.fragments.BaseAviatorFragment as AviatorFragment

@SuppressLint("ClickableViewAccessibility")
class AviatorGameRenderView(context: Context, attrs: AttributeSet) : View(context, attrs), GameListener, Scene.TickListener {

    private val engine: Scene
    private val renderer: ScenePanner

    private val touchDownPoint = PointF()
    private val startOffset = PointF()

    init {
        isClickable = true
        // Casts the active screen to BaseAviatorFragment, so creating this view under any other
        // screen throws ClassCastException.
        val game = (context.getServiceLocator()
            .screenNavigator
            .currentScreen
            .activeScreen as AviatorFragment).game

        engine = SceneBuilder(context, game).buildScene()
        engine.setTickListener(this)
        renderer = ScenePanner(engine, game)

        // CameraFollowSprite components get the panner as their camera, and ScoreLabel components
        // are also added to the panner. Other components are left as built.
        engine.components.forEach { component ->
            (component as? CameraFollowSprite)?.setCamera(renderer)
            (component as? ScoreLabel)?.apply {
                renderer.addComponent(this)
            }
        }

        engine.setStartTime(System.currentTimeMillis())
    }

    override fun onTick() { invalidate() }

    fun start() {
        engine.play()
    }

    fun stop() {
        engine.pause()
    }

    /** Disposes the scene when the host view is destroyed. */
    fun release() {
        engine.dispose()
    }

    /**
     * Only DEFAULT status resumes play; any other status leaves the scene as it is.
     */
    fun updateGame(game: Game) {
        if (game.status == GameState.DEFAULT) {
            engine.play()
        }
    }

    fun syncTime(timestamp: Long) {
        engine.setLastTickTime(timestamp)
    }

    override fun onDraw(canvas: Canvas) {
        renderer.drawScene(canvas)
    }

    /**
     * Dragging pans against the finger: new offset = start offset minus drag distance, with the
     * distance truncated to Int. For example, start offsetX 100, press at x=50, move to x=80 gives
     * offsetX 70.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                renderer.offsetX = startOffset.x - (event.x - touchDownPoint.x).toInt()
                renderer.offsetY = startOffset.y - (event.y - touchDownPoint.y).toInt()

                return true
            }

            // Returning true on press is what keeps the following MOVE events coming to this view.
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint.set(event.x, event.y)
                startOffset.set(renderer.offsetX, renderer.offsetY)

                return true
            }

            // Clears the drag anchors, then falls through to super so normal click handling still
            // runs.
            MotionEvent.ACTION_UP -> {
                touchDownPoint.set(0f, 0f)
                startOffset.set(0f, 0f)
            }
        }

        return super.onTouchEvent(event)
    }
}
