/*
 * Lobby tile for a cash-game mode. onBindViews lets TileBase find the views, then labels the two
 * text groups with the stake and buy-in strings. bindCashGame fills both amounts with a
 * currency-symbol prefix, marks the mode icon as a cash game and applies the state that stateFor
 * computes. onBindViews must run before bindCashGame, because the view getters throw until the
 * views are set.
 */
package app.ui.tiles;

import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import app.zalnovio.GameKind;
import app.zalnovio.GameModeState;
import app.strings.ActivityConfig;
import app.ui.state.UnsignedLong;
import app.util.ContextExtensionsKt;
import app.util.StringResourcesKt;

import player.GameCategoryKt;

public final class CashGameTile extends TileBase {
    @Override
    protected void onBindViews(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onBindViews(view);
        getText1().getHeader().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.getContext().getResources()), ActivityConfig.stakeLabel));
        getText2().getHeader().setText(StringResourcesKt.getStringById(ContextExtensionsKt.wrapStringResources(view.getContext().getResources()), ActivityConfig.buyInLabel));
    }

    public final void bindCashGame(GameModeState item, boolean isShowMoney, boolean isFinite) {
        Intrinsics.checkNotNullParameter(item, "item");
        setItem(item);
        // The symbol comes from the isFinite flag alone, not from the item's own currency.
        String svgPrefix = GameCategoryKt.gameCategoryFromFlag(isFinite).getCurrencySymbol();
        getText1().getContent().setText(svgPrefix + UnsignedLong.formatCompact(item.getGameMode().getGameModeId()));
        // The second amount is the getGameModeId value times getMaxPlayers; for example, 100 with
        // 6 players gives 600 before compact formatting.
        getText2().getContent().setText(svgPrefix + UnsignedLong.formatCompact(UnsignedLong.times(item.getGameMode().getGameModeId(), item.getGameMode().getMaxPlayers())));
        getModeIcon().setGameAndMode(item.getMode().getGameType(), GameKind.CASH_GAME);
        // isShowMoney becomes stateFor's second argument; when no players are online and it is
        // true, the tile locks.
        applyState(stateFor(item, isShowMoney));
    }
}
