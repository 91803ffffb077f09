/*
 * Shows a round's bets as children of a LinearLayout, reusing children by position instead of
 * rebuilding them. Each child keeps its BetHolder in its tag. Children past the end of the list
 * are hidden, not removed, so a later, longer list can show them again.
 */
package com.fenbeza.coreapp.rm.aviator.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.resources3.LayoutRes
import app.util.ViewInflater
import app.aviator.ui.BetHolder as RoundBetViewHolder
import game.state.Bet

class AviatorRoundBetsListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private fun hideView(view: View) {
        view.visibility = View.GONE
    }

    private fun showView(view: View) {
        // Only GONE is flipped to VISIBLE; an INVISIBLE child stays invisible.
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Child i always shows bets[i]. A holder is rebound only when its last bet or its last-in-list
     * flag has changed. For example, growing from 2 to 3 bets rebinds index 1, because it is no
     * longer last.
     */
    fun updateBets(bets: List<Bet>) {
        bets.forEachIndexed { index, bet ->
            val isLastInList = index == bets.lastIndex
            val viewItemPosition = index

            val view: View? = getChildAt(viewItemPosition)
            if(view != null){
                // Assumes every child was added by this method with a holder in its tag; any other
                // child breaks this cast.
                val viewHolder = (view.tag as RoundBetViewHolder)

                //rebind holder if data has changed
                if (
                    viewHolder.getLastBet()?.first != bet ||
                    viewHolder.getLastBet()?.second != isLastInList
                )  {
                    viewHolder.bind(bet, isLastInList)
                }
                showView(view)
            } else {
                // The new row is appended at the end, which matches index because all earlier
                // positions already exist.
                val betView = ViewInflater.inflate(this, LayoutRes.roundBet)
                val holder = RoundBetViewHolder(betView)

                holder.bind(bet, isLastInList)
                betView.tag = holder

                addView(betView)
            }
        }

        (bets.size until childCount).forEach { index ->
            getChildAt(index)?.let { view ->
                hideView(view)
            }
        }
    }
}
