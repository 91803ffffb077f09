/*
 * Shows a popup whose text is built from the concede turn's markup, styled with the text view's
 * own color and regular weight, and closes itself after a fixed delay once it is shown.
 */
package app.game.states

import android.view.View
import android.widget.TextView
import app.bridge.getServiceLocator
import app.board.moves.GameController.GameState
import app.board.moves.StatesFlowPanel
import app.res.LayoutIds
import app.res.ViewIds
import app.text.span.MarkupParser
import app.text.style.StyleSpanApplier
import app.ui.state.FontWeight
import app.game2.ConcedeTurn as ConcedeOptions
import app.game2.Turn

class ConcedeTurnView(
    holder: StatesFlowPanel,
    turnOptions: Turn,
    fromState: GameState
) : PopupTurnState(holder, turnOptions, fromState, LayoutIds.concedePopup) {

    override fun bindView(view: View) {
        val turnOptions = turnOptions as ConcedeOptions

        val textView = view.findViewById<TextView>(ViewIds.popupText)

        textView.text = MarkupParser(
            turnOptions.concedeText,
            textView.currentTextColor,
            view.context
        ).buildText(StyleSpanApplier(view.context, FontWeight.REGULAR, false))
    }

    override fun onViewShown() {
        // Ends the state after a delay of 2000 on the main-thread dispatcher, so the popup closes
        // with no user input.
        boardView.context.getServiceLocator().mainThreadDispatcher.postDelayedAction(2000) { end() }
    }
}
