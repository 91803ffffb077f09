/*
 * Popup state that shows the hidden-text layout as a bare message. Its bind step hides the title,
 * divider and button row, and fills the message with styled text built from the game's emoji tag.
 */
package app.game.states;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.board.moves.GameController;
import app.board.moves.StatesFlowPanel;
import app.game2.Turn;
import app.text.style.StyleSpanApplier;
import app.text.span.MarkupParser;
import app.ui.state.FontWeight;
import app.res.LayoutIds;
import app.res.ViewIds;

public final class HiddenTextState extends PopupTurnState {
    public HiddenTextState(StatesFlowPanel holder, Turn turnOptions, GameController.GameState fromState) {
        super(holder, turnOptions, fromState, LayoutIds.hiddenText);
    }

    @Override
    protected void bindView(View view) {
        View loadRes = view.findViewById(ViewIds.popupTitle);
        TextView textView = (TextView) loadRes;
        View loadRes2 = view.findViewById(ViewIds.popupMessage);
        TextView textView2 = (TextView) loadRes2;
        View loadRes3 = view.findViewById(ViewIds.popupDivider);
        View view2 = view.findViewById(ViewIds.popupButtons);
        ViewGroup viewGroup = (ViewGroup) view2;
        // INVISIBLE keeps the title's space in the layout, while the divider and buttons below use
        // GONE and give their space up.
        textView.setVisibility(View.INVISIBLE);
        Context context = view.getContext();
        StyleSpanApplier styleSpanApplier = new StyleSpanApplier(context, FontWeight.SEMIBOLD, false);
        // The parser is given the message view's current text colour and the game's emoji tag; the
        // span applier passed to buildText adds semibold weight.
        MarkupParser markupParser = new MarkupParser(getTurnContext().getEmojiTag(), textView2.getCurrentTextColor(), view.getContext());
        textView2.setText(markupParser.buildText(styleSpanApplier));
        loadRes3.setVisibility(View.GONE);
        viewGroup.setVisibility(View.GONE);
    }
}
