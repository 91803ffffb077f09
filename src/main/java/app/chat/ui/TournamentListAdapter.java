/*
 * Shows tournaments in a RecyclerView, one TournamentTile row each, with stable ids taken from the
 * tournament id. Setting the list diffs it against the current one and dispatches the changes.
 * Binding hands the item to the row's tile, and a tile click passes that item to the listener
 * given at construction.
 */
package app.chat.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnovio.TournamentItem;
import app.resources.DrawableIds;
import app.util.ViewInflater;

import java.util.List;

public final class TournamentListAdapter extends RecyclerView.Adapter {
    private final Function1 listener;
    /**
     * Stored as given by setTournaments, not copied. It starts empty, so the list shows no rows
     * until the first set.
     */
    private List tournaments;

    public TournamentListAdapter(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "openTournamentLobby");
        this.listener = listener;
        this.tournaments = CollectionsKt.emptyList();
        setHasStableIds(true);
    }

    public final List getTournaments() {
        return this.tournaments;
    }

    public final void setTournaments(List value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The diff comes first, then the swap, then the dispatch, so the notified rebinds read the
        // new items. Move detection is on.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TournamentDiffCallback(this.tournaments, value), true);
        Intrinsics.checkNotNullExpressionValue(result, "calculateDiff(...)");
        this.tournaments = value;
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.tournaments.size();
    }

    @Override
    public long getItemId(int i) {
        // Tournament ids must be distinct for stable ids to hold.
        return ((TournamentItem) this.tournaments.get(i)).getTourId();
    }

    @Override
    public TournamentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new TournamentViewHolder(ViewInflater.inflate(viewGroup, DrawableIds.tournamentItem));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only creates TournamentViewHolder.
        bindViewHolder((TournamentViewHolder) holder, i);
    }

    public void bindViewHolder(TournamentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TournamentItem tournament = (TournamentItem) this.tournaments.get(position);
        holder.getTile().setItem(tournament);
        // The listener is replaced on every bind, so a recycled row opens the tournament it now
        // shows.
        holder.getTile().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                listener.invoke(tournament);
            }
        });
    }

    private static final class TournamentDiffCallback extends DiffUtil.Callback {
        private final List old;
        private final List newList;

        public TournamentDiffCallback(List old, List newList) {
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
            TournamentItem tournamentItem = (TournamentItem) this.old.get(i);
            TournamentItem tournamentItem2 = (TournamentItem) this.newList.get(i2);
            // Only state, registration, ticket and state name are compared, so a change in any
            // other field does not rebind the row. Example: the same tour id with a new state name
            // gives an update at that position.
            return (Intrinsics.areEqual(tournamentItem.getState(), tournamentItem2.getState())) && (tournamentItem.isMeRegistered() == tournamentItem2.isMeRegistered()) && (tournamentItem.hasTicket() == tournamentItem2.hasTicket()) && (Intrinsics.areEqual(tournamentItem.getStateName(), tournamentItem2.getStateName()));
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            return ((TournamentItem) this.old.get(i)).getTourId() == ((TournamentItem) this.newList.get(i2)).getTourId();
        }
    }
}
