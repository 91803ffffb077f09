/*
 * Sidebar entry for a game the user plays. On attach it looks up the session from the screen
 * argument, takes a transport handle, registers for game and pending-event callbacks and puts a
 * timer icon above the status text. Double offers, pass turns and empty turns start a countdown
 * that animates the icon and schedules vibrations through one posted-callback slot. Game changes
 * and ordinary turns cancel that slot, stop the icon and show the player's status text. Detaching
 * releases the handle and removes both listener registrations.
 */
package com.fenbeza.zalnovio.main.sidebar.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.util.ContextExtensionsKt
import app.loader.TimerDrawable
import app.game2.DoubleOfferTurn
import app.game2.EmptyTurn
import app.game2.Game
import app.game2.GameListener
import app.game2.GameSession
import app.game2.PassTurn
import app.game2.StatsListener
import app.game2.Turn
import app.zalnovio.screens.infos.GameScreenInfo
import app.zalnovio.RoundPhase
import res.DimenIds
import res.ViewIds
import app.screen.ScreenViewFragment
import app.bridge.getServiceLocator
import app.ui.state.ViewFinders

class PlayerGameSidebarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : SidebarView(context, attrs), GameListener, StatsListener {

    private val textView: TextView by ViewFinders.findView(this, ViewIds.textView)

    /** Plays vibration alerts */
    private val clock = context.getServiceLocator().soundPlayer

    /**
     * The vibration fires when this much timebank is left. It is scheduled only if at least 2,000
     * ms more than this remain, so countdownMs must be 12,000 or more.
     */
    private val durationMs: Long = 10_000

    /** Size of timebank icon */
    private val iconSize: Int = ContextExtensionsKt.wrapResources(resources).getDimensionPixelSize(DimenIds.sidebarIconSize)
    /**
     * Created anew on each attach. setSelected checks isInitialized because selection can change
     * before the first attach.
     */
    private lateinit var iconDrawable: TimerDrawable

    /** Game session shown by this view */
    private lateinit var play: GameSession

    /**
     * Value returned by transport.acquire on attach and handed back to release on detach. It is
     * reset to 0 afterwards.
     */
    private var timerId: Int = 0

    /**
     * Invoked with game.gameId whenever a double offer, pass turn or empty turn starts a
     * countdown.
     */
    var onNeedToShow: ((Long) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val screenArg = ScreenViewFragment.screenInfoArg(this) as GameScreenInfo

        // Collect properties
        play = context.getServiceLocator().playCollection.getPlay(screenArg.gameId)
        timerId = play.transport.acquire()

        // Make self a listener
        play.pendingEvents.addListener(this)
        play.game.listeners.addListener(this)

        // Init animation icon
        val gameMode = play.game.mode
        iconDrawable = TimerDrawable(context, gameMode).apply {
            setBounds(0, 0, iconSize, iconSize)

            /** Show time left */
            animationHandler.addListener(this@PlayerGameSidebarView::onTimeLeftChanged)
        }

        iconDrawable.setAlpha(if (isSelected) 255 else 153) // 60% opacity when not selected

        // Put icon above the text
        textView.setCompoundDrawables(null, iconDrawable, null, null)

        // Apply state of game
        showGameState(play.game)

        // Apply timer if it needed
        if (play.game.gameState == RoundPhase.PLAYING)
            // Resumes the countdown for a game already in progress when the view attaches.
            startCountdown(play.game.ruleSet.options)
    }

    override fun onDetachedFromWindow() {
        // Cancel the pending vibration and stop the icon; attaching again restarts the countdown.
        setDelayedCallback(null)
        iconDrawable.stop()
        super.onDetachedFromWindow()
        play.transport.release(timerId)
        timerId = 0

        // Remove listeners
        play.game.listeners.removeListener(this)
        play.pendingEvents.removeListener(this)
    }

    /**
     * Only one delayed callback is tracked. The old one is removed from the view's queue before
     * the new one is stored, so each new countdown or state change cancels any pending vibration.
     * Passing null only cancels. Callers post the new runnable themselves.
     */
    private fun setDelayedCallback(callback: Runnable?) {
        removeCallbacks(delayedCallback)
        delayedCallback = callback
    }

    private var delayedCallback: Runnable? = null

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (this::iconDrawable.isInitialized) {
            iconDrawable.setAlpha(if (selected) 255 else 153) // 60% opacity when not selected
        }
    }

    override fun onDoubleOffered(game: Game, doubleResponseOptions: DoubleOfferTurn) {
        startCountdown(doubleResponseOptions)
        onNeedToShow?.invoke(game.gameId)
    }

    override fun onPassTurn(game: Game, turnOptions: PassTurn) {
        startCountdown(turnOptions)
        onNeedToShow?.invoke(game.gameId)
    }

    override fun onEmptyTurn(game: Game, turnOptions: EmptyTurn) {
        startCountdown(turnOptions)
        onNeedToShow?.invoke(game.gameId)
    }

    override fun onGameChanged(game: Game) = showGameState(game)

    override fun onTurn(game: Game, turnOptions: Turn) = showGameState(game)

    /**
     * Cancelling here ensures a changed or finished turn leaves no pending vibration or running
     * icon behind.
     */
    private fun showGameState(game: Game) {
        setDelayedCallback(null)
        iconDrawable.stop()

        val selfState = game.ownState
        textView.text = selfState.statusText
    }

    private fun startCountdown(turn: Turn) {
        val untilStart: Long = turn.endTime - System.currentTimeMillis()
        val startMs: Long = turn.timebankSeconds * 1000L
        val countdownMs: Long = turn.timebankSecondsLeft * 1000L

        // With timebankSeconds 30 and timebankSecondsLeft 20, startMs is 30,000 and countdownMs is
        // 20,000. The icon then runs from 10,000 ms before now to 20,000 ms after, starting one
        // third used. The vibration is posted 10,000 ms later, since 20,000 is at least 12,000.
        val doStartCountdown = {
            val scheduledFinish: Long = System.currentTimeMillis() + countdownMs

            // Continue player's timebank progress
            iconDrawable.startTimebank(scheduledFinish - startMs, scheduledFinish)

            if (countdownMs >= durationMs + 2000) {
                // Vibrate once only durationMs of the timebank is left
                val millis = countdownMs - durationMs

                setDelayedCallback(Runnable {
                    clock.vibrate(440)
                }.also {
                    postDelayed(it, millis)
                })
            }
        }

        // While turn time remains, the icon shows startTime to endTime and is marked for double
        // offers. At endTime a short vibration fires and the timebank countdown begins. Otherwise
        // the timebank starts at once if any is left, and nothing starts when none is.
        if (untilStart > 0) {
            val indicateDoubling: Boolean = (turn is DoubleOfferTurn)

            iconDrawable.startTurn(turn.startTime, turn.endTime, indicateDoubling)

            setDelayedCallback(Runnable {
                clock.vibrate(100)
                doStartCountdown()
            }.also {
                postDelayed(it, untilStart)
            })
        } else if (countdownMs > 0) {
            doStartCountdown()
        }
    }

    /**
     * Shows the timebank time left as mm:ss
     */
    private fun onTimeLeftChanged(timeLeft: Long) {
        // With timeLeft 125,400 ms this gives 125 s, shown as 02:05. Integer division drops the
        // leftover 400 ms.
        val totalSeconds: Long = timeLeft / 1000
        val minutesLeft: Long = totalSeconds / 60
        val secondsLeft: Long = totalSeconds % 60

        textView.text = String.format("%02d:%02d", minutesLeft, secondsLeft)
    }
}
