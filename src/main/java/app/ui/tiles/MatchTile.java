/*
 * Lobby tile for a match mode. After TileBase finds the views, it labels the text groups as buy-in
 * and points. bindMatch shows the buy-in with a currency symbol chosen from the isFinite flag, and
 * the points as a plain number with no prefix. It then marks the mode icon as a match and applies
 * the state from stateFor, using isShowMoney as the lock flag.
 */
package app.ui.tiles;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import app.zalnovio.GameKind;
import app.zalnovio.TileItem;
import app.strings.ActivityConfig;
import app.ui.state.UnsignedLong;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import player.GameCategoryKt;

public final class MatchTile extends TileBase {
    @Override
    protected void onBindViews(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onBindViews(view);
        getText1().getHeader().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.getContext().getResources()), ActivityConfig.buyInLabel));
        getText2().getHeader().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.getContext().getResources()), ActivityConfig.pointsLabel));
    }

    public final void bindMatch(TileItem item, boolean isShowMoney, boolean isFinite) {
        Intrinsics.checkNotNullParameter(item, "item");
        setItem(item);
        String curName = GameCategoryKt.gameCategoryFromFlag(isFinite).getCurrencySymbol();
        getText1().getContent().setText(curName + UnsignedLong.formatCompact(item.getGameMode().getBuyIn()));
        // Points are shown raw, without compact formatting or a currency prefix.
        getText2().getContent().setText(String.valueOf(item.getGameMode().getPoints()));
        getModeIcon().setGameAndMode(item.getMode().getGameType(), GameKind.MATCH);
        applyState(stateFor(item, isShowMoney));
    }
}
