/*
 * Holds the TournamentTile found by id in an inflated tournament row; TournamentListAdapter fills
 * it and wires its clicks on each bind.
 */
package app.chat.ui;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import com.fenbeza.smartbackgammon.main.lobby.views.tiles.TournamentTile;

public final class TournamentViewHolder extends RecyclerView.ViewHolder {
    private final TournamentTile tile;

    public TournamentViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        // The tile is looked up once per holder, so later binds need no view search.
        this.tile = (TournamentTile) view.findViewById(ViewIds.tournamentTile);
    }

    public final TournamentTile getTile() {
        return this.tile;
    }
}
