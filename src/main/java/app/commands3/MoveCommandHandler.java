/*
 * Applies an incoming move packet to a game. execute casts the packet to MoveCommand, and process
 * first stores the dice and tells listeners about the roll. It then advances the rule set's state
 * for the local side or for the opponent. Both steps choose the side by comparing
 * command.getPlayer() with game.getOpponentState().isActive(), so the board that applyMove writes
 * always belongs to the side that process then handles.
 */
package app.commands3;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import app.zalnovio.MoveTree;
import app.board.moves.GameController;
import dice.DiceSource;
import app.game2.EmptyTurn;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.MoveTurn;
import app.packet3.BasePacket;
import app.packet3.MoveCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MoveCommandHandler extends CommandHandler {
    public MoveCommandHandler(@NotNull final Context context) {
        super(context);
    }

    /**
     * Handles the side matching the active flag. A roll first sets ROLL. Then a finished but
     * unrolled move gives NO_MOVES, and anything else gives a MOVE state that carries a new
     * MoveTurn.
     */
    private final void handlePlayerTurn(final MoveCommand command, final Game game) {
        final MoveTree tree = command.getMove().getMoveTree();

        // Because this update runs first, ROLL always comes before the NO_MOVES or MOVE update
        // within the same call.
        if (command.isRoll())
            game.getRuleSet().updateState(GameController.GameState.ROLL, game.getRuleSet().getOptions());

        if (command.getMove().isFinished() && !command.getMove().isRolled())
            game.getRuleSet().updateState(GameController.GameState.NO_MOVES, game.getRuleSet().getOptions());
        else {
            // The moves list is reset so it holds exactly one entry: the node at the tree's
            // default index.
            game.getRuleSet().getMoves().clear();
            game.getRuleSet().getMoves().add(
                    tree.nodeAt(tree.defaultIndex())
            );

            final MoveTurn turn;

            // A finished move builds its turn on a new empty tree instead of the received one.
            // Both branches use the left board dice, which applyMove has just set for this side,
            // and the options' timebank.
            if (command.getMove().isFinished()) {
                final MoveTree start = MoveTree.FACTORY.empty();
                turn = new MoveTurn(start, start.defaultIndex(), false, game.getStats().getLeftBoard(), game.getRuleSet().getOptions().getTimebank());
            } else
                turn = new MoveTurn(tree, tree.defaultIndex(), false, game.getStats().getLeftBoard(), game.getRuleSet().getOptions().getTimebank());

            game.getRuleSet().updateState(GameController.GameState.MOVE, turn);
            // Listeners get onMoveTurn only for unfinished moves; a finished move changes state
            // without notifying them.
            if (!command.getMove().isFinished())
                game.getListeners().dispatch(new Function1<GameListener, Unit>() {
                    @Override
                    public Unit invoke(final GameListener listener) {
                        listener.onMoveTurn(game, turn);
                        return Unit.INSTANCE;
                    }
                });
        }
    }

    /**
     * Opponent side: a roll sets OPPONENT_ROLL with an EmptyTurn holding the timebank. The same
     * finished/unrolled test as handlePlayerTurn then chooses NO_MOVES or OPPONENT_MOVE.
     */
    private final void handleOpponentTurn(final MoveCommand command, final Game game) {
        if (command.isRoll())
            game.getRuleSet().updateState(GameController.GameState.OPPONENT_ROLL, new EmptyTurn(game.getRuleSet().getOptions().getTimebank()));

        if (command.getMove().isFinished() && !command.getMove().isRolled())
            game.getRuleSet().updateState(GameController.GameState.NO_MOVES, game.getRuleSet().getOptions());
        else
            game.getRuleSet().updateState(GameController.GameState.OPPONENT_MOVE, game.getRuleSet().getOptions());
    }

    private final void applyMove(final MoveCommand command, final Game game) {
        final DiceSource dice = command.getMove().getDiceState();

        // Uses the same comparison as process, so the left board is written exactly when
        // handlePlayerTurn will follow.
        if (game.getOpponentState().isActive() == command.getPlayer())
            game.getStats().setLeftBoard(dice);
        else
            game.getStats().setRightBoard(dice);

        game.getListeners().dispatch(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(final GameListener listener) {
                listener.onDiceRolled(game, command.getPlayer(), dice.getFirst().getValue(), dice.getSecond().getValue());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void execute(final BasePacket command, final Game game) {
        process((MoveCommand) command, game);
    }

    /**
     * applyMove must run before the turn handling, so that the MoveTurn built in handlePlayerTurn
     * reads the newly stored left board dice.
     */
    protected void process(final MoveCommand command, final Game game) {
        applyMove(command, game);

        if (command.getPlayer() == game.getOpponentState().isActive())
            handlePlayerTurn(command, game);
        else
            handleOpponentTurn(command, game);
    }
}
