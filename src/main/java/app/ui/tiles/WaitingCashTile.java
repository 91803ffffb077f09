/*
 * Waiting tile for a cash-game mode. It labels the two text groups stake and buy-in, then binds
 * the item through WaitingTileBase. It shows the stake and the stake multiplied by max players,
 * both prefixed with the item's own currency symbol.
 */
package app.ui.tiles;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import app.zalnovio.GameModeState;
import app.strings.ActivityConfig;
import app.ui.state.UnsignedLong;

public final class WaitingCashTile extends WaitingTileBase {
    @Override
    protected void onBindViews(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onBindViews(view);
        getText1().getHeader().setText(ActivityConfig.stakeLabel);
        getText2().getHeader().setText(ActivityConfig.buyInLabel);
    }

    public final void bindCashItem(GameModeState item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindItem(item);
        // Unlike CashGameTile, the symbol comes from the item's mode currency, not from a flag.
        String curName = item.getMode().getCurrency().getCurrencySymbol();
        getText1().getContent().setText(curName + UnsignedLong.formatCompact(item.getGameMode().getGameModeId()));
        // For example, 50 with 4 max players shows 200 in compact form.
        getText2().getContent().setText(curName + UnsignedLong.formatCompact(UnsignedLong.times(item.getGameMode().getGameModeId(), item.getGameMode().getMaxPlayers())));
    }
}
