/*
 * Shows a concede prompt for one game, with accept and decline buttons. newInstance puts the game
 * id and the prompt text into the arguments, and onAttach reads them back to find the Game.
 * Accepting queues a concede command before the dialog is closed. Declining only closes it. While
 * the fragment is resumed, a listener also closes the dialog when the round ends or the turn
 * changes.
 */
package app.zalnovio.game

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.zalnovio.screens.serviceLocator
import app.bridge.AnimatedFragment
import p2.ConcedeCommand as ConcedeRequest
import app.text.span.MarkupParser
import com.fenbeza.zalnovio.R
import app.game2.Game
import app.game2.GameListener
import com.fenbeza.zalnovio.main.game.views.BoardButton

class ConcedeFragment : AnimatedFragment(R.layout.concede_layout) {
    /**
     * Resolved in onAttach from the play collection.
     */
    private lateinit var game: Game
    /**
     * Raw markup, which is turned into styled text only in onViewCreated.
     */
    private lateinit var text: String

    // These game events make the concede offer obsolete, so the dialog is closed
    private val gameListener = object : GameListener {
        override fun onRoundEnded(game: Game) {
            requireGameFragment().dismissDialog()
        }

        override fun onTurnChanged(game: Game, v: Boolean) {
            requireGameFragment().dismissDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragmentArguments = arguments
        // A missing argument falls back to id 0, which is still passed to getPlay.
        game = context.serviceLocator()
            .getPlayCollection().getPlay(fragmentArguments?.getLong("game.id", 0L) ?: 0L).game
        val fragmentArguments2 = arguments
        // A missing text becomes an empty string, so the parser always receives a non-null value.
        text = fragmentArguments2?.getString("concede.text") ?: ""
    }

    override fun onPause() {
        super.onPause()
        // Added in onResume and removed in onPause, so the two must stay paired to avoid a duplicate
        // registration.
        game.getListeners().removeObserver(gameListener)
    }

    override fun onResume() {
        super.onResume()
        game.getListeners().addObserver(gameListener)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val textView = view.findViewById<TextView>(R.id.concede_text)
        val declineButton = view.findViewById<BoardButton>(R.id.concede_decline_button)
        val acceptButton = view.findViewById<BoardButton>(R.id.concede_accept_button)
        // The text view's default color is given to the parser as the base color for the parsed
        // markup.
        MarkupParser(
            text,
            textView.getTextColors().getDefaultColor(),
            requireActivity()
        ).toSpannedText().let(textView::setText)
        declineButton.setOnClickListener {
            // Disabling the button right away stops a second tap from closing the dialog twice
            // before it is gone.
            declineButton.isClickable = false
            requireGameFragment().dismissDialog()
        }
        acceptButton.setOnClickListener {
            acceptButton.isClickable = false
            // The command is queued before the dialog is dismissed, so a concede that was accepted
            // is never lost when the dialog closes.
            requireContext().serviceLocator().getCommandDispatcher().queueOutgoing(ConcedeRequest(game.getGameId()))
            requireGameFragment().dismissDialog()
        }
    }

    /**
     * Throws ClassCastException unless the parent fragment is a GameFragment, so this dialog must
     * be hosted by one.
     */
    private fun requireGameFragment() =
        parentFragment as GameFragment

    companion object {
        fun newInstance(gameId: Long, text: String): ConcedeFragment {
            val fragment = ConcedeFragment()
            val bundle = Bundle()
            bundle.putLong("game.id", gameId)
            bundle.putString("concede.text", text)
            fragment.arguments = bundle
            // prepare runs after the arguments are set, and its result is cast back to
            // ConcedeFragment.
            return AnimatedFragment.prepare(fragment) as ConcedeFragment
        }
    }
}
