/*
 * Click listener that raises the bet through stepBetUp on its controller; AviatorBetPanel attaches
 * it to raiseButton.
 */
package app.aviator.ui2;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    final BetController betHandler;

    public CancelClickListener(BetController aviatorBetHandler) {
        this.betHandler = aviatorBetHandler;
    }

    @Override
    public final void onClick(View view) {
        this.betHandler.stepBetUp();
    }
}
