/*
 * Waiting tile for a match mode. It labels the text groups buy-in and points, binds the item
 * through WaitingTileBase, and shows the buy-in with the mode's currency symbol and the points as
 * a plain number.
 */
package app.ui.tiles;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import app.zalnovio.TileItem;
import app.strings.ActivityConfig;
import app.ui.state.UnsignedLong;

public final class WaitingMatchTile extends WaitingTileBase {
    @Override
    protected void onBindViews(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onBindViews(view);
        getText1().getHeader().setText(ActivityConfig.buyInLabel);
        getText2().getHeader().setText(ActivityConfig.pointsLabel);
    }

    public final void bindMatchItem(TileItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        super.bindItem(item);
        getText1().getContent().setText(item.getMode().getCurrency().getCurrencySymbol() + UnsignedLong.formatCompact(item.getGameMode().getBuyIn()));
        getText2().getContent().setText(String.valueOf(item.getGameMode().getPoints()));
    }
}
