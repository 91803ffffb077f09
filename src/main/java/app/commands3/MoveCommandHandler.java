package app.commands3;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import app.zalnovio.MoveTree;
import app.board.moves.GameController;
import app.dice.DiceSource;
import app.game2.EmptyTurn;
import app.game2.Game;
import app.game2.GameListener;
import app.game2.MoveTurn;
import app.packet3.BasePacket;
import app.packet3.MoveCommand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Applies a move command in a fixed order: record the roll and notify listeners, then set the
 * rule-set state for whichever side the command belongs to.
 */
public final class MoveCommandHandler extends CommandHandler {
    public MoveCommandHandler(@NotNull final Context context) {
        super(context);
    }

    private final void handlePlayerTurn(final MoveCommand command, final Game game) {
        final MoveTree tree = command.getMove().getTree();

        // ROLL is set before the NO_MOVES or MOVE state below, so listeners see the roll state
        // first.
        if (command.isRoll())
            game.getRuleSet().setState(GameController.GameState.ROLL, game.getRuleSet().getValue());

        // A doubled command with no moves still takes the MOVE path, built on an empty tree.
        if (command.getMove().isNoMoves() && !command.getMove().isDoubled())
            game.getRuleSet().setState(GameController.GameState.NO_MOVES, game.getRuleSet().getValue());
        else {
            // Leaves exactly one entry: the move at the tree's current index.
            game.getRuleSet().getMoves().clear();
            game.getRuleSet().getMoves().add(
                    tree.getMove(tree.getIndex())
            );

            final MoveTurn turn;

            // For a doubled no-move turn, the turn uses MoveTree.EMPTY and onMoveReady is not
            // dispatched.
            if (command.getMove().isNoMoves()) {
                final MoveTree.Entry start = MoveTree.EMPTY;
                turn = new MoveTurn(start.getTree(), start.getTree().getIndex(), false, game.getStats().isDoubled(), game.getRuleSet().getValue().getPlayer());
            } else
                turn = new MoveTurn(tree, tree.getIndex(), false, game.getStats().isDoubled(), game.getRuleSet().getValue().getPlayer());

            game.getRuleSet().setState(GameController.GameState.MOVE, turn);
            if (!command.getMove().isNoMoves())
                game.getListeners().dispatch(new Function1<GameListener, Unit>() {
                    @Override
                    public Unit invoke(final GameListener listener) {
                        listener.onMoveTurn(game, turn);
                        return Unit.INSTANCE;
                    }
                });
        }
    }

    private final void handleOpponentTurn(final MoveCommand command, final Game game) {
        if (command.isRoll())
            game.getRuleSet().setState(GameController.GameState.OPPONENT_ROLL, new EmptyTurn(game.getRuleSet().getValue().getPlayer()));

        if (command.getMove().isNoMoves() && !command.getMove().isDoubled())
            game.getRuleSet().setState(GameController.GameState.NO_MOVES, game.getRuleSet().getValue());
        else
            game.getRuleSet().setState(GameController.GameState.OPPONENT_MOVE, game.getRuleSet().getValue());
    }

    private final void applyMove(final MoveCommand command, final Game game) {
        final DiceSource dice = command.getMove().getDice();

        if (game.getOpponentState().getIndex() == command.getPlayer())
            game.getStats().recordOwnRoll(dice);
        else
            game.getStats().recordOpponentRoll(dice);

        game.getListeners().dispatch(new Function1<GameListener, Unit>() {
            @Override
            public Unit invoke(final GameListener listener) {
                listener.onRolled(game, command.getPlayer(), dice.getFirst().getValue(), dice.getSecond().getValue());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void execute(final BasePacket command, final Game game) {
        // The cast throws ClassCastException if this handler receives any command other than a
        // MoveCommand.
        process((MoveCommand) command, game);
    }

    protected void process(final MoveCommand command, final Game game) {
        // Runs first so the stats and onRolled listeners see the dice before any state change.
        applyMove(command, game);

        // This uses the same player-index comparison as applyMove, so the roll is recorded as
        // "own" exactly when the player-turn path runs.
        if (command.getPlayer() == game.getOpponentState().getIndex())
            handlePlayerTurn(command, game);
        else
            handleOpponentTurn(command, game);
    }
}
