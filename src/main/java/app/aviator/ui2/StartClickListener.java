/*
 * Click listener that lowers the bet through stepBetDown on its controller; AviatorBetPanel
 * attaches it to lowerButton.
 */
package app.aviator.ui2;

import android.view.View;

public final class StartClickListener implements View.OnClickListener {
    final BetController betHandler;

    public StartClickListener(BetController aviatorBetHandler) {
        this.betHandler = aviatorBetHandler;
    }

    @Override
    public final void onClick(View view) {
        this.betHandler.stepBetDown();
    }
}
