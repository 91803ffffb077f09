/*
 * Uses the shared popup flow of PopupTurnState with the layout LayoutIds.E and overrides only
 * bindView, setting the title text before the popup animates in.
 */
package app.game.states;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.resources.ActivityConfig;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/* Popup whose title shows a formatted number taken from the current game. */
public final class RollCountPopupState extends PopupTurnState {

    public RollCountPopupState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.E);
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(turnOptions, "turnOptions");
        Intrinsics.checkNotNullParameter(fromState, "fromState");
    }

    @Override
    protected void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The title view is required; a layout without this id throws here.
        View child = view.findViewById(ViewIds.i0);
        Intrinsics.checkNotNullExpressionValue(child, "findViewById(...)");
        TextView title = (TextView) child;
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        String text = StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(resources), ActivityConfig.m);
        Object[] args = {Integer.valueOf(getTurnContext().getRules())};
        // The resource string serves as a format pattern with the game's rules value as its single
        // integer argument. For example, a pattern containing %d with a rules value of 3 shows 3
        // in its place. String.format here uses the default locale.
        String format = String.format(text, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        title.setText(format);
    }
}
