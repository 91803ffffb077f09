/*
 * Shows the roll button on the shared board root, and the double button too when the pass turn
 * allows it. The state then ends at once, leaving the buttons showing until dismiss hides and
 * disables both.
 */
package app.game.states

import android.view.View
import app.board.moves.GameController.GameState
import app.board.moves.StatesFlowPanel
import app.res.ViewIds
import app.game2.PassTurn as PreRollOptions
import app.game2.Turn
import com.fenbeza.zalnovio.main.game.views.BoardButton

class PreRollTurnView(
    holder: StatesFlowPanel,
    turnOptions: Turn,
    fromState: GameState
) : BaseTurnState2(holder, turnOptions, fromState, 0) {
    private val rootView = holder.root
    private lateinit var doubleButton: BoardButton
    private lateinit var rollButton: BoardButton

    override fun onStart() {
        doubleButton = rootView.findViewById(ViewIds.doubleButton)
        rollButton = rootView.findViewById(ViewIds.rollButton)

        val turnOptions = turnOptions as PreRollOptions

        rollButton.isClickable = true
        rollButton.visibility = View.VISIBLE
        // The double button is enabled only when isPassed() is true; otherwise it keeps whatever
        // state it already had.
        if (turnOptions.isPassed()) {
            doubleButton.isClickable = true
            doubleButton.visibility = View.VISIBLE
        }
        end()
    }

    override fun dismiss(callback: () -> Unit) {
        doubleButton.isClickable = false
        rollButton.isClickable = false

        doubleButton.visibility = View.GONE
        rollButton.visibility = View.GONE

        callback()
    }
}
