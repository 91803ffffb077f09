package app.zalnovio.game

import androidx.fragment.app.Fragment
import app.zalnovio.GameType
import app.zalnovio.GameMode
import app.zalnovio.TournamentMode

/**
 * The game screen of a tournament game: the base screen builds cash and match boards and leaves
 * tournament modes to this one, which shows the board without a stake.
 */
class TournamentGameFragment : RematchFragment2() {
    override fun createGameFragment(gameMode: GameMode): Fragment =
        if (gameMode !is TournamentMode) super.createGameFragment(gameMode)
        else if (gameMode.type == GameType.NARDE) TournamentNardeBoardFragment()
        else TournamentBoardFragment()
}

/** A tournament's backgammon board: no stake to show, the cube changes nothing beside the board. */
class TournamentBoardFragment : ZalnovioBoardFragment() {
    override fun onBoardUpdated() {}

    override fun onDoublingChanged() {}
}

/** A tournament's long nardy board. */
class TournamentNardeBoardFragment : NardeBoardFragment() {
    override fun onBoardUpdated() {}

    override fun onDoublingChanged() {}
}
