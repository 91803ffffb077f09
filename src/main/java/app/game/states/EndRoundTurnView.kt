/*
 * Fills the end-of-round popup with a label for the kind of result, the round text parsed from
 * markup in semibold and, outside money mode, a score line and an account points figure. bindView
 * chooses what to show from the turn's result and the mode held in turnContext. bindRoundStats
 * writes the two stats text views from the players' scores and the value passed in.
 */
package app.game.states

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.zalnovio.MatchGameMode as CashMode
import app.zalnovio.GameVariant
import app.zalnovio.GameMode2 as MoneyMode
import app.zalnovio.TournamentMode
import app.board.moves.GameController.GameState
import app.board.moves.StatesFlowPanel
import app.res.ActivityConfig
import app.res.LayoutIds
import app.res.ViewIds
import app.text.span.MarkupParser
import app.text.style.StyleSpanApplier
import app.ui.state.FontWeight
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import app.game2.EndRoundTurn as EndRoundOptions
import app.game2.Turn

class EndRoundTurnView(
    holder: StatesFlowPanel,
    turnOptions: Turn,
    fromState: GameState
) : PopupTurnState(holder, turnOptions, fromState, LayoutIds.endRoundPopup) {
    override fun bindView(view: View) {
        val gamePoint = view.findViewById<TextView>(ViewIds.gamePoint)
        val textView = view.findViewById<TextView>(ViewIds.popupText)
        val pointsRootView = view.findViewById<View>(ViewIds.pointsRoot)
        val pointsView = view.findViewById<ViewGroup>(ViewIds.pointsContainer)
        val pointsStatsView = view.findViewById<TextView>(ViewIds.pointsStats)
        val accountPointsView = view.findViewById<TextView>(ViewIds.accountPoints)

        val turnOptions = turnOptions as EndRoundOptions

        // NORMAL hides the label but keeps its space, since an INVISIBLE view still takes part in
        // layout. The other two named variants set their own strings, and any other result leaves
        // the label as the layout defines it.
        when (turnOptions.result) {
            GameVariant.NORMAL -> gamePoint.visibility = View.INVISIBLE
            GameVariant.GAMMON -> gamePoint.setText(ActivityConfig.gammon)
            GameVariant.ZALNOVIO -> gamePoint.setText(ActivityConfig.zalnovio)
            else -> {}
        }

        textView.text = MarkupParser(
            turnOptions.endRoundText,
            textView.currentTextColor,
            view.context
        ).buildText(StyleSpanApplier(view.context, FontWeight.SEMIBOLD, false))

        // Money mode hides both points views and shows no stats; the other two modes pass their
        // own number into bindRoundStats.
        when (val mode = turnContext.mode) {
            is MoneyMode -> {
                pointsRootView.visibility = View.GONE
                pointsView.visibility = View.GONE
            }

            is CashMode -> {
                view.bindRoundStats(
                    pointsStatsView,
                    accountPointsView,
                    mode.points.toLong()
                )
            }

            is TournamentMode -> {
                view.bindRoundStats(
                    pointsStatsView,
                    accountPointsView,
                    mode.timeLeft
                )
            }
        }
    }

    private fun View.bindRoundStats(
        pointsStatsView: TextView,
        accountPointsView: TextView,
        roundPoints: Long,
    ) {
        val enemyResultFormat =
            StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), ActivityConfig.roundResultTitle)
        val accountResultFormat =
            StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), ActivityConfig.accountPointsFormat)

        // Example: with scores 3 and 1, the stats view shows the title on one line and 3:1 on the
        // next, player first.
        pointsStatsView.text = StringBuilder()
            .appendLine(enemyResultFormat)
            .append(turnContext.player.score)
            .append(':')
            .append(turnContext.opponent.score)
        // The format receives the value as a Long, so its placeholder has to accept a long
        // integer.
        accountPointsView.text = String.format(accountResultFormat, roundPoints)
    }
}
