/*
 * Presents the response to an opponent's double offer: a popup with concede, accept and optional
 * redouble buttons, plus a help icon that opens a hint about the current stake. bindView finds the
 * views and fills in the stake amounts and click handlers. showPopup adds the popup, animating the
 * hint in unless the previous state was EMPTY. onViewShown may open the hint on its own and then
 * ends the state, and dismiss fades the hint out before removing the popup. The button and hint
 * fields are lateinit and set only in bindView, so touching them before it runs throws.
 */
package app.game.states

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView
import app.bridge.getServiceLocator
import app.zalnovio.MatchGameMode as CashMode
import app.zalnovio.GameMode2 as MoneyMode
import app.zalnovio.TournamentMode
import app.board.moves.GameController.GameState
import app.board.moves.StatesFlowPanel
import app.res.ActivityConfig
import app.res.ColorRes
import app.res.LayoutIds
import app.res.PluralIds
import app.res.ViewIds
import app.text.span.StyledTextBuilder
import app.ui.state.UnsignedLong
import app.util.ValueAnimatorBuilder
import app.util.ContextColorKt
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import app.game2.DoubleOfferTurn as DoubleResponseOptions
import app.game2.Turn
import com.fenbeza.zalnovio.main.game.views.BoardButton
import com.fenbeza.coreapp.views.AvatarView
import com.fenbeza.views.AnimatedProperty

class DoubleResponseTurnView(
    holder: StatesFlowPanel,
    turnOptions: Turn,
    fromState: GameState
) : PopupTurnState(holder, turnOptions, fromState, LayoutIds.doubleResponsePopup) {
    /**
     * Handler that the concede, accept and redouble buttons call into.
     */
    private val presenter = holder.turnsHandler

    private lateinit var hintView: View
    private lateinit var helpIcon: View
    private lateinit var concedeButton: BoardButton
    private lateinit var acceptButton: BoardButton
    private lateinit var redoubleButton: BoardButton

    /**
     * The buttons vanish at once while the hint fades from 1 to 0. The popup is removed and the
     * callback run only when that fade ends, so the next step never starts with the old popup
     * still attached. Hints shown for the help icon are dismissed right away, in parallel with the
     * fade.
     */
    override fun dismiss(callback: () -> Unit) {
        concedeButton.alpha = 0f
        redoubleButton.alpha = 0f
        acceptButton.alpha = 0f

        ValueAnimatorBuilder()
            .setValues(1f..0f)
            .onEnd {
                removeFromContainer(popupView)
                callback()
            }
            .start(hintView, AnimatedProperty.ALPHA)

        boardView.hintsOverlayController.dismissHintsFor(helpIcon)
    }

    override fun showPopup(callback: () -> Unit) {
        // Coming from EMPTY, the popup appears at once. Otherwise the hint starts transparent at
        // 40% height and grows to full alpha and scale, and the callback waits for that animation
        // to end.
        if (fromState == GameState.EMPTY) {
            addToContainer(popupView)
            callback()
        } else {
            hintView.alpha = 0f
            hintView.setScaleY(0.4f)
            addToContainer(popupView)
            hintView.animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        callback()
                    }
                })
                .alpha(1f)
                .scaleY(1f)
        }
    }

    override fun bindView(view: View) {
        val turnOptions = turnOptions as DoubleResponseOptions

        val textView = view.findViewById<TextView>(ViewIds.doubleOfferText)
        redoubleButton = view.findViewById(ViewIds.redoubleButton)
        concedeButton = view.findViewById(ViewIds.concedeButton)
        acceptButton = view.findViewById(ViewIds.acceptButton)
        hintView = view.findViewById(ViewIds.doubleHint)
        helpIcon = view.findViewById(ViewIds.doubleHelpIcon)
        val avatarView = view.findViewById<AvatarView>(ViewIds.doubleAvatar)

        // Example with currentStakes 2 in match or tournament mode: the hint uses the plural
        // points string for 2, the offer shows 4 and the redouble button shows 8. In money mode,
        // each figure is the currency symbol plus the mode value times the stake times 1, 2 or 4,
        // compactly formatted.
        val currentStakes = turnContext.doublingState.maxDoublings
        val stakesNumberText = when (val mode = turnContext.mode) {
            is MoneyMode -> mode.currency.currencySymbol +
                    mode.gameModeId.times(currentStakes).let(UnsignedLong::formatCompact)

            is CashMode,
            is TournamentMode -> view.resources.getQuantityString(
                PluralIds.points,
                currentStakes,
                currentStakes
            )
        }

        val newStakesNumber = when (val mode = turnContext.mode) {
            is MoneyMode -> mode.currency.currencySymbol +
                    mode.gameModeId
                        .times(currentStakes)
                        .times(2)
                        .let(UnsignedLong::formatCompact)

            is CashMode,
            is TournamentMode -> (2 * currentStakes).toString()
        }

        val newStakesRedoubleNumber = when (val mode = turnContext.mode) {
            is MoneyMode -> mode.currency.currencySymbol +
                    mode.gameModeId
                        .times(currentStakes)
                        .times(4)
                        .let(UnsignedLong::formatCompact)

            is CashMode,
            is TournamentMode -> (4 * currentStakes).toString()
        }

        avatarView.setAvatar(turnContext.opponent.points)

        val text = String.format(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.resources), ActivityConfig.doubleOfferFormat), newStakesNumber)
        val hintText = String.format(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.resources), ActivityConfig.doubleHintFormat), stakesNumberText)
        val txt = String.format(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.resources), ActivityConfig.redoubleFormat), newStakesRedoubleNumber)

        textView.text = text

        concedeButton.setOnClickListener { presenter.concede() }
        acceptButton.setOnClickListener { presenter.declineDouble() }
        // The redouble button gets text and a listener only when the turn is marked accepted;
        // otherwise it is removed from the layout.
        if (turnOptions.accepted) {
            redoubleButton.text = txt
            redoubleButton.setOnClickListener { presenter.startPlaying() }
        } else {
            redoubleButton.visibility = View.GONE
        }

        val triangleInfo = StyledTextBuilder()
            .setColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(view.context), ColorRes.hintHighlight))
            .startBold()
            .appendText(turnContext.opponent.name)
            .endBold()
            .appendText(" ")
            .appendText(hintText)
            .toCharSequence()
        helpIcon.setOnClickListener {
            boardView.hintsOverlayController.showTriangleText(helpIcon, triangleInfo)
        }
    }

    override fun onViewShown() {
        // Only on an animated entry does the hint open itself through a simulated click, at most
        // three times in total, counted in guest preferences. end() runs afterwards either way.
        if (fromState != GameState.EMPTY) {
            val dialogDoubleShown = boardView.context.getServiceLocator().guestPreferences
            var alreadyShown = dialogDoubleShown.getInt("dbl.hnt.shws", 0)
            if (alreadyShown < 3) {
                helpIcon.performClick()
                dialogDoubleShown.putInt("dbl.hnt.shws", ++alreadyShown)
            }
        }
        end()
    }

    companion object
}
