/*
 * Shows the bets of the current round of the game owned by the parent BaseAviatorFragment, as a
 * list with four titled columns. onAttach takes the game from the parent. onResume redraws the
 * list and starts listening to the game's bets, and onPause stops listening, so updates arrive
 * only while the fragment is resumed. Each bet or game event redraws the whole list from
 * game.roundBets.
 */
package com.fenbeza.coreapp.rm.aviator.fragments

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.game.Game
import app.game.GameListener
import app.resources3.IdRes
import app.resources3.LayoutRes
import app.resources3.StyleRes
import app.screen.BaseScreenFragment
import app.util.ContextExtensionsKt
import app.util.StringResourcesKt
import com.fenbeza.coreapp.rm.aviator.views.AviatorRoundBetsListView
import game.state.Bet

internal class RoundBetsFragment() : BaseScreenFragment(LayoutRes.roundBetsFragment) {

    /**
     * Resolved by view id, so it can only be used once the view exists, as it is in onResume and
     * in the listener.
     */
    private val betsListView: AviatorRoundBetsListView by BaseScreenFragment.ViewIdProperty(IdRes.betsList)

    private lateinit var game: Game

    /**
     * Each callback ignores the single bet passed in and redraws the full list from
     * game.roundBets.
     */
    private val listener: GameListener = object : GameListener {
        @Override
        override fun onBetAdded(game: Game, bet: Bet) {
            betsListView.updateBets(game.roundBets)
        }

        @Override
        override fun onGameChanged(game: Game) {
            betsListView.updateBets(game.roundBets)
        }

        @Override
        override fun onBetUpdated(game: Game, bet: Bet) {
            betsListView.updateBets(game.roundBets)
        }

        @Override
        override fun onBetSettled(game: Game, bet: Bet) {
            betsListView.updateBets(game.roundBets)
        }
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the parent fragment is missing or is not a BaseAviatorFragment.
        game = (parentFragment as BaseAviatorFragment).game
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Pairs with addObserver in onResume, so the listener is never registered twice and never
        // updates the list while paused.
        game.bets.removeObserver(listener)
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Redraws before observing, so bet changes made while paused are shown even though no
        // event reported them.
        betsListView.updateBets(game.roundBets)
        game.bets.addObserver(listener)
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resources: Resources = view.context.resources
        view.findViewById<TextView>(IdRes.firstColumnTitle).text = StringResourcesKt.getStringById(
            ContextExtensionsKt.wrapStringResources(resources),
            StyleRes.firstColumnLabel
        )
        view.findViewById<TextView>(IdRes.secondColumnTitle).text = StringResourcesKt.getStringById(
            ContextExtensionsKt.wrapStringResources(resources),
            StyleRes.secondColumnLabel
        )
        view.findViewById<TextView>(IdRes.thirdColumnTitle).text = StringResourcesKt.getStringById(
            ContextExtensionsKt.wrapStringResources(resources),
            StyleRes.thirdColumnLabel
        )
        view.findViewById<TextView>(IdRes.fourthColumnTitle).text = StringResourcesKt.getStringById(
            ContextExtensionsKt.wrapStringResources(resources),
            StyleRes.fourthColumnLabel
        )
    }
}
