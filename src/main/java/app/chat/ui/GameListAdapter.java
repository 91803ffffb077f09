/*
 * Feeds a RecyclerView of live games whose first row is always a placeholder, followed by the
 * submitted games. submitGames prepends the placeholder, diffs the new list against the current
 * one, and dispatches the changes. Binding fills LiveGameViewHolder rows and marks each one viewed
 * or ready by looking up its id among the play sessions. A click either pushes a stored game
 * screen through the screen navigator or asks the play collection to open the game.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnovio.GameKind;
import app.zalnovio.screens.GameHost;
import app.zalnovio.screens.PlayCollection;
import app.bridge.CoreAppKt;
import app.resources.DrawableIds;
import app.game2.GameSession;
import app.util.ViewInflater;
import game.lobby.GameInfo;
import app.zalnovio.screens.infos.GameScreenInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GameListAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion(null);
    /**
     * Current rows. Once submitGames has run, the placeholder sits at index 0. The list is empty
     * before then, so nothing shows until the first submit. It is only ever replaced, not
     * modified.
     */
    private List games;
    /**
     * Play sessions. They are searched by game id to mark rows viewed, and asked to open a game
     * that has no stored screen.
     */
    private final PlayCollection tileRepository;
    /**
     * Screen navigator from the service locator; it supplies the game store lookup and pushScreen
     * used on click.
     */
    private final GameHost cashRepository;

    public GameListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.cashRepository = CoreAppKt.getServiceLocator(context).getScreenNavigator();
        this.tileRepository = CoreAppKt.getServiceLocator(context).getPlayCollection();
        this.games = CollectionsKt.emptyList();
        // Item ids are GameInfo ids, so each game's id must differ from the others and from the
        // placeholder's for RecyclerView to keep rows apart.
        setHasStableIds(true);
    }

    // Position 0 is the placeholder row; tournament games get their own view type
    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }
        return ((GameInfo) this.games.get(i)).getMode() == GameKind.TOURNAMENT ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == 0) {
            return new EmptyViewHolder(ViewInflater.inflate(viewGroup, DrawableIds.emptyItem));
        }
        // Types 1 and 2 share the live-game layout. Any other type fails fast, with the type
        // number as the message.
        if (i != 1 && i != 2) {
            throw new IllegalStateException(Integer.valueOf(i).toString());
        }
        return new LiveGameViewHolder(ViewInflater.inflate(viewGroup, DrawableIds.liveGameItem));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The placeholder holder gets no binding and no click listener.
        if (holder instanceof LiveGameViewHolder) {
            GameInfo gameInfo = (GameInfo) this.games.get(i);
            LiveGameViewHolder liveGameViewHolder = (LiveGameViewHolder) holder;
            liveGameViewHolder.bind(gameInfo);
            PlayCollection plays = this.tileRepository;
            boolean viewed = false;
            // A game counts as viewed when any play session has the same game id; with no sessions
            // the row is READY. Example: sessions for ids 4 and 9 make the row for id 9 VIEWED.
            if (!(plays instanceof Collection) || !plays.isEmpty()) {
                Iterator<GameSession> it = plays.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (it.next().getGameId() == gameInfo.getId()) {
                        viewed = true;
                        break;
                    }
                }
            }
            liveGameViewHolder.setState(viewed ? LiveGameViewHolder.LiveGameState.VIEWED : LiveGameViewHolder.LiveGameState.READY);
            // The listener is set again on every bind, capturing this row's game and holder, so a
            // recycled view opens the game it was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Unit unit;
                    // Opens the game when its screen is already stored. Otherwise it requests play,
                    // which opens it once loaded, and marks this row LOADING until the next bind.
                    GameScreenInfo gameScreenInfo = GameListAdapter.this.cashRepository.getGameStore().find(gameInfo.getId());
                    if (gameScreenInfo != null) {
                        GameListAdapter.this.cashRepository.pushScreen(gameScreenInfo);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        GameListAdapter.this.tileRepository.openPlay(gameInfo.getId());
                        ((LiveGameViewHolder) holder).setState(LiveGameViewHolder.LiveGameState.LOADING);
                    }
                }
            });
        }
    }

    public final void submitGames(List list) {
        Intrinsics.checkNotNullParameter(list, "games");
        ArrayList items = new ArrayList();
        items.add(GameInfo.Companion.getEmpty());
        items.addAll(list);
        // The diff is taken against the old list before games is replaced. games must hold the new
        // list before dispatch, because the notified rebinds read from it. Example: old
        // [placeholder, id 5] and new [placeholder, id 5, id 7] give one insert at position 2.
        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new GameDiffCallback(this.games, items), true);
        Intrinsics.checkNotNullExpressionValue(calculateDiff, "calculateDiff(...)");
        this.games = items;
        calculateDiff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    @Override
    public long getItemId(int i) {
        return ((GameInfo) this.games.get(i)).getId();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Rows match by game id, so a changed game is updated in place rather than removed and
     * reinserted. Contents are compared with equals, and any difference triggers a rebind.
     */
    private static final class GameDiffCallback extends DiffUtil.Callback {
        private final List old;
        private final List newList;

        public GameDiffCallback(List old, List newList) {
            Intrinsics.checkNotNullParameter(old, "old");
            Intrinsics.checkNotNullParameter(newList, "new");
            this.old = old;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return this.old.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            return Intrinsics.areEqual(this.old.get(i), this.newList.get(i2));
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            return ((GameInfo) this.old.get(i)).getId() == ((GameInfo) this.newList.get(i2)).getId();
        }
    }
}
