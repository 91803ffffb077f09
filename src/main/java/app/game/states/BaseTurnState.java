/*
 * Abstract base for turn states that put their own layout inside the board's popup container. The
 * constructor looks up that container once from the holder's root view and keeps the layout id.
 * Subclasses then inflate the layout through findChild, and they attach or detach views through
 * the two container helpers, all of which act on that one stored container.
 */
package app.game.states;

import android.view.View;
import android.view.ViewGroup;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.res.ViewIds;
import app.util.ViewInflater;

public abstract class BaseTurnState extends BaseTurnState2 {

    private final ViewGroup container;
    private final int layoutId;

    public BaseTurnState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState, int layoutId) {
        super(holder, turnOptions, fromState, 0, 8, null);
        this.layoutId = layoutId;
        // If the root holds no view with the popupContainer id, the field stays null and every
        // helper below would throw.
        View viewFindViewById = holder.getRoot().findViewById(ViewIds.popupContainer);
        this.container = (ViewGroup) viewFindViewById;
    }

    // Inflates this state's layout into the popup container.
    protected final View findChild() {
        return ViewInflater.inflate(this.container, this.layoutId);
    }

    protected final void addToContainer(View view) {
        this.container.addView(view);
    }

    protected final void removeFromContainer(View view) {
        this.container.removeView(view);
    }
}
