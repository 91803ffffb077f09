/*
 * Shows a player card for the player chosen by comparing both dice rolls, and moves the dice
 * around it. Showing first moves both dice off the board, then animates the card in once both have
 * reported. Dismissing hides both dice and fades the card, then puts the dice back at the
 * positions stored in the game history before passing control on. When the state was not reached
 * from FIRST_ROLL, binding also fills any empty dice positions and redraws both dice, and the card
 * counts as interactive.
 */
package app.game.states;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import dice.DiceSource;
import app.game2.PlayerState;
import app.game2.SlotHolder;
import app.game2.Turn;
import app.res.DrawableRes;
import app.res.LayoutIds;
import app.res.ViewIds;
import com.fenbeza.coreapp.views.AvatarView;
import com.fenbeza.views.CountdownCallback;

import java.util.Arrays;

public final class PlayerCardState extends PopupTurnState {
    public static final Companion Companion = new Companion();
    private static final int activeIconRes = DrawableRes.iconActive;
    private static final int inactiveIconRes = DrawableRes.iconInactive;
    private final boolean notFirstRoll;
    private final DiceSource myDiceRef;
    private final DiceSource opponentDiceRef;

    public PlayerCardState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.playerCard);
        // True whenever the previous state is anything but FIRST_ROLL; isInteractive returns it.
        this.notFirstRoll = fromState != GameController.GameState.FIRST_ROLL;
        this.myDiceRef = getTurnContext().getStats().getLeftBoard();
        this.opponentDiceRef = getTurnContext().getStats().getRightBoard();
    }

    @Override
    public boolean isInteractive() {
        return this.notFirstRoll;
    }

    private final PlayerState leadingPlayer() {
        // A strictly higher local roll picks the opponent's state, otherwise the own state: rolls
        // of 5 and 3 give the opponent, while 3 and 5, or a tie of 4 and 4, give the own player.
        return this.myDiceRef.getRoll().getValue() > this.opponentDiceRef.getRoll().getValue() ? getTurnContext().getOpponentState() : getTurnContext().getOwnState();
    }

    @Override
    public void dismiss(Function0 callback) {
        final class DismissCallback extends Lambda implements Function0 {
            DismissCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                SlotHolder history = PlayerCardState.this.getTurnContext().getHistory();
                PlayerCardState playerCardState = PlayerCardState.this;
                playerCardState.getBoardView().getMyDice().placeDice(history.getSlots());
                playerCardState.getBoardView().getOpponentDice().placeDice(history.getBackupSlots());
                callback.invoke();
            }
        }
        // The countdown is built with 3, one for each of the three animations below that receive
        // it. Its wrapped callback places both dice back at the history's stored slots and then
        // calls the caller's callback.
        CountdownCallback countdownCallback = new CountdownCallback(3, new DismissCallback());
        getBoardView().getMyDice().hideDice(countdownCallback);
        getBoardView().getOpponentDice().hideDice(countdownCallback);
        fadeOutView(getPopupView(), countdownCallback);
    }

    @Override
    protected void showPopup(Function0 callback) {
        final class ShowCallback extends Lambda implements Function0 {
            ShowCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {
                PlayerCardState playerCardState = PlayerCardState.this;
                playerCardState.animateIn(playerCardState.getPopupView(), callback);
            }
        }
        // Built with 2 to match the two dice animations that share it; its callback animates the
        // card in and forwards the caller's callback.
        CountdownCallback countdownCallback = new CountdownCallback(2, new ShowCallback());
        // Dice leave the board without animation when there was no previous state, that is, when
        // fromState is EMPTY.
        boolean animated = getFromState() != GameController.GameState.EMPTY;
        getBoardView().getMyDice().animateOffBoard(animated, countdownCallback);
        getBoardView().getOpponentDice().animateOffBoard(animated, countdownCallback);
    }

    @Override
    protected void bindView(View view) {
        View loadRes = view.findViewById(ViewIds.avatar);
        AvatarView avatarView = (AvatarView) loadRes;
        View loadRes2 = view.findViewById(ViewIds.playerName);
        TextView textView = (TextView) loadRes2;
        View loadRes3 = view.findViewById(ViewIds.playerIcon);
        ImageView imageView = (ImageView) loadRes3;
        PlayerState leadingPlayer = leadingPlayer();
        // Avatar, name and icon all come from the same leading player; its active flag picks
        // between the two icon resources.
        avatarView.setAvatar(leadingPlayer.getPoints());
        textView.setText(leadingPlayer.getName());
        imageView.setImageResource(leadingPlayer.isActive() ? activeIconRes : inactiveIconRes);
        // Skipped on the first roll. Otherwise each slot array that equals the factory's empty
        // slots, compared element by element, is replaced with one generated location before both
        // dice are redrawn.
        if (getFromState() != GameController.GameState.FIRST_ROLL) {
            SlotHolder history = getTurnContext().getHistory();
            SlotHolder.SlotFactory slotFactory = SlotHolder.FACTORY;
            if (Arrays.equals(history.getSlots(), slotFactory.getEmptySlots())) {
                history.setSlots(getBoardView().getMyDice().generateDiceLocations(1));
            }
            if (Arrays.equals(history.getBackupSlots(), slotFactory.getEmptySlots())) {
                history.setBackupSlots(getBoardView().getOpponentDice().generateDiceLocations(1));
            }
            getBoardView().getMyDice().updateDice(this.myDiceRef, history.getSlots());
            getBoardView().getOpponentDice().updateDice(this.opponentDiceRef, history.getBackupSlots());
        }
    }

    /**
     * Has no members; it is reachable only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
