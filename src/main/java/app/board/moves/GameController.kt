/*
 * Turns board states from the game model into a GameState plus Turn options, pushes them to an
 * attached StatesFlowPanel, and turns user actions into commands queued on the CommandDispatcher.
 * initialize must run before any action, because game, context, commandBus and autoDoneTimer are
 * lateinit. During a move, moveSequence holds the path through the move tree: applyMove appends a
 * node, undoMove removes one, and lastMove reads the last two entries. When a move leaves no
 * options, AutoDoneTimer calls confirm after five seconds; game changes, pause and confirm stop
 * that timer.
 */
package app.board.moves

import android.content.Context
import android.view.View
import androidx.core.util.keyIterator
import app.zalnovio.CheckerLocation
import app.zalnovio.FirstTurnRollState
import app.zalnovio.GameStateBase
import app.zalnovio.Move
import app.zalnovio.MoveBranch as MoveChild
import app.zalnovio.MoveNode
import app.zalnovio.PlayingState
import app.zalnovio.PreRoundMode
import app.zalnovio.PrerollState
import app.zalnovio.RematchState
import app.zalnovio.EndRoundState
import app.zalnovio.screens.serviceLocator
import app.connection2.CommandDispatcher
import app.game2.EmptyTurn
import app.game2.Game
import app.game2.GameListener
import app.game2.GameStateMapper
import app.game2.MoveTurn as MoveOptions
import app.game2.PassTurn as PreRollOptions
import app.game2.Turn
import p2.ConcedeCommand
import p2.ConfirmMoveCommand
import p2.DoubleAnswerCommand
import p2.MoveCommand
import p2.PassRollCommand
import p2.RollCommand

/**
 * Mediates between the game model and the UI layer.
 */
abstract class GameController protected constructor(
    boardState: GameStateBase
) {

    enum class GameState {
        EMPTY, PLAYING, PRE_ROUND, FIRST_ROLL, FIRST_TURN,
        OPPONENT_ROLL, OPPONENT_MOVE, PRE_ROLL, ROLL, MOVE,
        NO_MOVES, DOUBLE_OFFER, DOUBLE_WAITING_OPPONENT,
        DOUBLE_OPPONENT_AGREED, LIVE_PLAYER_OFFER_DOUBLE,
        LIVE_PLAYER_AGREED_DOUBLE, LIVE_END_MATCH, CONCEDE, END_ROUND
    }

    lateinit var game: Game
        private set
    lateinit var context: Context
        private set

    private lateinit var commandBus: CommandDispatcher
    private var presenter: StatesFlowPanel? = null

    val moveLimit: Int = 10
    /**
     * While positive, a PRE_ROLL board state is not shown; updateFromBoard calls showTimedOptions
     * instead, which rolls and decrements this count.
     */
    var timedRolls: Int = 0
    lateinit var autoDoneTimer: AutoDoneTimer
        private set

    /**
     * Entry 0 is the move tree's root node and each later entry is a chosen node, so size minus
     * one is the number of moves taken.
     */
    private val moveSequence: MutableList<MoveNode> = mutableListOf()
    var state: GameState = GameState.EMPTY
        private set
    var options: Turn = Turn.empty()
        private set

    // ── Game listener for timer lifecycle ────────────────────

    private val gameListener: GameListener = object : GameListener {
        override fun onGameChanged(game: Game) {
            // The listener is registered in initialize before the timer is created, so a change
            // arriving in between must not touch the lateinit timer.
            if (!::autoDoneTimer.isInitialized) return
            if (autoDoneTimer.isRunning) {
                autoDoneTimer.stop()
            }
        }
    }

    // ── Initialization chain ────────────────────────────────

    init {
        // Runs during construction, before initialize. timedRolls is still 0 here, the timer is
        // skipped through its isInitialized check, and the presenter is null, so no lateinit field
        // is read.
        updateFromBoard(boardState)
    }

    // ── View lifecycle ──────────────────────────────────────

    fun attachView(root: View) { presenter = StatesFlowPanel(root, this) }
    /**
     * Reset the panel before dropping it; updateState then changes state without rendering.
     */
    fun detachView() { presenter?.reset(); presenter = null }

    // ── Actions ─────────────────────────────────────────────

    fun startPlaying() {
        commandBus.queueOutgoing(
            DoubleAnswerCommand(matchId = game.getGameId(), reject = true, resend = false)
        )
        // PLAYING with an empty turn is shown until the next board update from updateFromBoard.
        updateState(GameState.PLAYING, Turn.empty())
    }

    fun rollDice() {
        require(state == GameState.PRE_ROLL)
        commandBus.queueOutgoing(RollCommand(matchId = game.getGameId()))
        updateState(GameState.PLAYING, options)
    }

    fun moveChecker(checkerLocation: CheckerLocation) {
        require(state == GameState.MOVE) { state }
        val mv = options as MoveOptions
        // Checks that the point is a key of getMovesByValue, so the lookup below is non-null and
        // the !! holds.
        require(checkerLocation.point in mv.getMovesByValue().keyIterator().asSequence())

        val child = mv.getMovesByValue()[checkerLocation.point]
        onPieceMoved(child!!.move())
        applyMove(mv, child)
    }

    fun undoMove() {
        require(state == GameState.MOVE && moveOptions.isDoubled)

        if (autoDoneTimer.isRunning) {
            autoDoneTimer.stop()
        }

        // lastMove requires at least two entries, so the root always stays after the removal
        // below.
        onMoveUndone(lastMove)

        // Remove the last move from our sequence
        val lastNode = moveSequence.removeAt(moveSequence.size - 1)
        // After the removal, the new last entry is the node the player returns to.
        val parent = moveSequence[moveSequence.size - 1]

        commandBus.queueOutgoing(
            MoveCommand(matchId = game.getGameId(), turnId = lastNode.index(), choiceId = parent.index())
        )

        // Restores the dice on the left board to the parent node's first and second values.
        game.stats.setLeftBoard(game.stats.leftBoard.withDice(parent.first(), parent.second()))

        // The third argument is false once only the root is left. For example, undoing the single
        // move taken leaves size 1.
        updateState(
            GameState.MOVE,
            MoveOptions(
                moveOptions.getMoveTree(),
                parent.index(),
                moveSequence.size > 1,
                game.stats.leftBoard,
                moveOptions.timebank
            )
        )
    }

    fun updateFromBoard(boardState: GameStateBase) {
        val nextTurn = GameStateMapper.toTurn(boardState)
        val nextState: GameState = when (boardState) {
            is PrerollState -> if (boardState.mode is PreRoundMode) GameState.PRE_ROUND else GameState.PLAYING
            is FirstTurnRollState -> GameState.FIRST_TURN
            is PlayingState -> {
                // Chooses between the local player's states and the opponent's states.
                if (boardState.turnPlayer == boardState.isCubeOwned) {
                    val mf = boardState.moveBoard
                    // With no move board there is nothing to move yet, so the doubling flags pick
                    // the state.
                    if (mf == null) {
                        when {
                            !boardState.isDoublingAllowed -> GameState.PLAYING
                            boardState.doublingOffered -> GameState.DOUBLE_OFFER
                            else -> GameState.PRE_ROLL
                        }
                    } else {
                        // Rebuilds the path from the root plus each done state, so two done states
                        // give a sequence of three nodes.
                        moveSequence.clear()
                        moveSequence.add(mf.moveTree.nodeAt(mf.moveTree.rootIndex()))
                        for (turnId in mf.getDoneStates()) {
                            moveSequence.add(mf.moveTree.nodeAt(turnId))
                        }
                        if (nextTurn is MoveOptions) {
                            val mt = nextTurn
                            // No choices remain, so confirm is scheduled in 5 s. The isInitialized
                            // check skips this during construction.
                            if (mt.isEmpty() && ::autoDoneTimer.isInitialized) {
                                autoDoneTimer.start(5 * 1000L, ::confirm)
                            }
                        }
                        GameState.MOVE
                    }
                } else {
                    if (boardState.moveBoard == null) {
                        if (boardState.doublingOffered) GameState.DOUBLE_WAITING_OPPONENT else GameState.PLAYING
                    } else {
                        GameState.OPPONENT_MOVE
                    }
                }
            }
            is EndRoundState -> GameState.END_ROUND
            is RematchState -> GameState.END_ROUND
            else -> throw NoWhenBranchMatchedException()
        }

        // The PRE_ROLL screen is skipped while timed rolls remain, and a roll is sent at once.
        if (nextState == GameState.PRE_ROLL && timedRolls>0) {
            showTimedOptions(EmptyTurn(nextTurn.timebank))
        } else {
            updateState(nextState, nextTurn)
        }
    }

    fun declineDouble() {
        commandBus.queueOutgoing(
            DoubleAnswerCommand(matchId = game.getGameId(), reject = false, resend = false)
        )
        updateState(GameState.PLAYING, Turn.empty())
    }

    fun showTimedOptions(timedOptions: EmptyTurn) {
        updateState(GameState.PLAYING, timedOptions)
        val locator = context.serviceLocator()
        // Uses the dispatcher from the service locator rather than commandBus.
        locator.commandDispatcher.queueOutgoing(
            RollCommand(matchId = game.getGameId())
        )
        timedRolls--

        game.getListeners().forEachObserver { (it as GameListener).onEmptyTurn(game, timedOptions) }
    }

    fun confirm() {
        // Only confirms once no move choices are left.
        require(state == GameState.MOVE && moveOptions.isEmpty())
        // Stopped first so a pending five-second call cannot confirm a second time.
        autoDoneTimer.stop()
        commandBus.queueOutgoing(
            ConfirmMoveCommand(matchId = game.getGameId(), turnId = moveSequence.last().index())
        )
        updateState(GameState.PLAYING, Turn.empty())
    }

    fun concede() {
        commandBus.queueOutgoing(ConcedeCommand(matchId = game.getGameId()))
        updateState(GameState.PLAYING, Turn.empty())
    }

    /**
     * Takes the first child of the current node whose move goes from and to the given point
     * indexes. It throws NoSuchElementException when none matches.
     */
    fun selectMoveFromTo(from: Int, to: Int) {
        require(state == GameState.MOVE) { state }
        val mv = options as MoveOptions
        for (child in moveSequence.last().children()) {
            if (child.move().from().index == from && child.move().to().index == to) {
                onPieceSelected(child.move())
                applyMove(mv, child)
                return
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Same search as selectMoveFromTo, but reports the move through onPieceMoved instead of
     * onPieceSelected.
     */
    fun finishMoveFromTo(from: Int, to: Int) {
        require(state == GameState.MOVE) { state }
        val mv = options as MoveOptions
        for (child in moveSequence.last().children()) {
            if (child.move().from().index == from && child.move().to().index == to) {
                onPieceMoved(child.move())
                applyMove(mv, child)
                return
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    /**
     * Every state change goes through here, so state and options stay paired with what the panel
     * last received.
     */
    fun updateState(newState: GameState, stateOptions: Turn) {
        state = newState
        options = stateOptions
        presenter?.enterState(newState, stateOptions)
    }

    fun passRoll() {
        // The cast throws ClassCastException if the PRE_ROLL options are not pass-turn options.
        require(state == GameState.PRE_ROLL && (options as PreRollOptions).isPassed)
        commandBus.queueOutgoing(PassRollCommand(matchId = game.getGameId()))
        updateState(GameState.PLAYING, Turn.empty())
    }

    // ── Initialization chain ──────────────────────────────────

    fun initialize(game: Game, context: Context) {
        this.game = game
        // The listener stops the auto-done timer on game updates
        game.getListeners().addObserver(gameListener)
        this.context = context

        val locator = context.serviceLocator()
        commandBus = locator.commandDispatcher
        // Each call creates a new timer. A timer from an earlier call is not stopped here.
        autoDoneTimer = AutoDoneTimer(context)
    }

    fun onInit() {}
    /** Stops the auto-confirm while the board is not shown; onResume starts it again. */
    fun pause() { autoDoneTimer.stop() }
    fun onResume() {
        // Restarts the five-second auto-confirm only when no choices remain and no timer is
        // already running.
        if (!game.getOwnsTurn() && !autoDoneTimer.isRunning && state == GameState.MOVE && moveOptions.isEmpty()) {
            autoDoneTimer.start(5 * 1000L, ::confirm)
        }
        // Replays the current state to a panel attached while paused.
        if (state != GameState.EMPTY) presenter?.let { it.enterState(state, options) }
    }

    // ── Helpers ──────────────────────────────────────────────

    abstract fun onPieceSelected(move: Move)
    abstract fun onPieceMoved(move: Move)
    abstract fun onMoveUndone(move: Move)

    val moves: List<MoveNode> get() = moveSequence
    /**
     * Throws IllegalStateException, with the options as its message, when the current options are
     * not move options.
     */
    val moveOptions: MoveOptions get() = options as? MoveOptions ?: error(options)

    private val lastMove: Move
        get() {
            // Needs a move to look up. The root alone has no move leading to it.
            require(moveSequence.size > 1)
            val lastNode = moveSequence.last()
            // Finds the branch of the second-to-last node that leads to the last node. For
            // example, with sequence [root, n4], the root's child whose nodeIndex is 4 gives the
            // move.
            for (child in moveSequence[moveSequence.size - 2].children()) {
                if (child.nodeIndex() == lastNode.index()) return child.move()
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

    private fun applyMove(mv: MoveOptions, child: MoveChild) {
        // Reports the move from the current node's index to the chosen child, before the node is
        // appended below.
        commandBus.queueOutgoing(
            MoveCommand(
                matchId = game.getGameId(),
                turnId = moveSequence.last().index(),
                choiceId = child.nodeIndex()
            )
        )

        // Resolves the child's nodeIndex to its tree node. That node's dice values go onto the
        // left board.
        val next = mv.getMoveTree().nodeAt(child.nodeIndex())
        game.stats.setLeftBoard(game.stats.leftBoard.withDice(next.first(), next.second()))
        moveSequence.add(next)

        val updated = MoveOptions(
            mv.getMoveTree(),
            child.nodeIndex(),
            true,
            game.stats.leftBoard,
            mv.timebank
        )

        // No choices are left after this move. start cancels any earlier pending confirm before
        // scheduling a new one.
        if (updated.isEmpty()) {
            autoDoneTimer.start(5 * 1000L, ::confirm)
        }

        updateState(GameState.MOVE, updated)
    }
}
