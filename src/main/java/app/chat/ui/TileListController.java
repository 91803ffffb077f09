/*
 * Holds the lobby's cash and match game entries and presents them to a tile host as one index
 * range, cash entries first and match entries after. For each position, the host calls
 * getTileType, creates a tile of that type with createTile, and binds it with bindTile at the same
 * position. setGames replaces both lists and derives the play-money flag, then calls the change
 * listener so the host can refresh. Tile clicks go to the click listener.
 */
package app.chat.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import app.zalnovio.GameModeState;
import app.zalnovio.TileItem;
import app.zalnovio.screens.SoundEffect;
import app.ui.tiles.CashGameTile;
import app.ui.tiles.MatchTile;
import app.ui.tiles.TileBase;
import player.GameCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TileListController {
    /**
     * Entries read by bindTile. Only setGames fills these lists, by copying the contents of the
     * lists it is given.
     */
    private ArrayList<GameModeState> cashTiles = new ArrayList<>();
    private ArrayList<TileItem> matchTiles = new ArrayList<>();
    /**
     * True when the first cash entry is a play-money game, or, with no cash entries, when the
     * first match entry is. False when both lists are empty.
     */
    private boolean playMoney;
    private Function1 clickListener;
    private Function0 changeListener;

    private void replaceAll(ArrayList arrayList, List list) {
        arrayList.clear();
        arrayList.addAll(list);
    }

    public final int getCount() {
        return this.cashTiles.size() + this.matchTiles.size();
    }

    /**
     * Length of the longer list; example: 3 cash and 5 match entries give 5.
     */
    public final int getMaxRows() {
        return Math.max(this.cashTiles.size(), this.matchTiles.size());
    }

    public final Function1 getClickListener() {
        return this.clickListener;
    }

    public enum TileType {
        CASH,
        MATCH;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    // Cash tiles come first, match tiles follow them
    public final TileType getTileType(int i) {
        // Example: with 3 cash entries the last index is 2, so positions 0 to 2 are CASH and 3
        // onward are MATCH. With no cash entries the last index is -1, and every position is
        // MATCH.
        return i > CollectionsKt.getLastIndex(this.cashTiles) ? TileType.MATCH : TileType.CASH;
    }

    /**
     * The tile must be of the type getTileType gives for i. A match tile reads matchTiles at i
     * minus the cash count, so position 4 with 3 cash entries reads match entry 1.
     */
    public final void bindTile(final TileBase tile, int i) {
        Intrinsics.checkNotNullParameter(tile, "tile");
        ArrayList<GameModeState> cashList = this.cashTiles;
        boolean anyCashActive = false;
        // anyActive is true when any cash or match entry is main. Every tile receives it together
        // with the play-money flag, whichever list the tile comes from.
        if (!(cashList instanceof Collection) || !cashList.isEmpty()) {
            Iterator<GameModeState> it = cashList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().isMain()) {
                    anyCashActive = true;
                    break;
                }
            }
        }
        ArrayList<TileItem> matchList = this.matchTiles;
        boolean anyMatchActive = false;
        if (matchList instanceof Collection) {
            if (!matchList.isEmpty()) {
                Iterator<TileItem> it2 = matchList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    } else if (it2.next().isMain()) {
                        anyMatchActive = true;
                        break;
                    }
                }
            }
        }
        boolean anyActive = anyCashActive | anyMatchActive;
        if (tile instanceof CashGameTile) {
            ((CashGameTile) tile).bindCashGame(this.cashTiles.get(i), anyActive, this.playMoney);
        } else if (tile instanceof MatchTile) {
            ((MatchTile) tile).bindMatch(this.matchTiles.get(i - this.cashTiles.size()), anyActive, this.playMoney);
        }
        View view = tile.getView();
        // The tag lets code holding only the view get back to its tile.
        view.setTag(tile);
        SoundEffect soundEffect = SoundEffect.BUTTON_CLICK;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // The listener is read at click time, so one set after binding still applies. With
                // none set, the click is ignored.
                Function1 listener = TileListController.this.getClickListener();
                if (listener != null) {
                    listener.invoke(tile);
                }
            }
        });
    }

    /**
     * Each call builds a new tile and inflates it into the parent; the controller keeps no
     * reference to it.
     */
    public final TileBase createTile(ViewGroup parent, TileType type) {
        TileBase tileBase;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case CASH:
                tileBase = new CashGameTile();
                break;
            case MATCH:
                tileBase = new MatchTile();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        tileBase.inflate(parent);
        return tileBase;
    }

    public final void setGames(List cashGames, List matchGames) {
        Intrinsics.checkNotNullParameter(cashGames, "cashGames");
        Intrinsics.checkNotNullParameter(matchGames, "matchGames");
        boolean isPlayMoney = false;
        GameModeState gameModeState = (GameModeState) CollectionsKt.firstOrNull(cashGames);
        if (gameModeState != null) {
            if (gameModeState.getGameMode().getCategory() == GameCategory.PLAY_MONEY) {
                isPlayMoney = true;
            }
        } else {
            TileItem cur = (TileItem) CollectionsKt.firstOrNull(matchGames);
            if (cur != null) {
                if (cur.getGameMode().getCategory() == GameCategory.PLAY_MONEY) {
                    isPlayMoney = true;
                }
            }
        }
        this.playMoney = isPlayMoney;
        replaceAll(this.cashTiles, cashGames);
        replaceAll(this.matchTiles, matchGames);
        // The listener runs after both lists and the flag are updated, so it sees the new counts.
        Function0 listener = this.changeListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    public final void setChangeListener(Function0 cur) {
        this.changeListener = cur;
    }

    public final void setClickListener(Function1 cur) {
        this.clickListener = cur;
    }
}
