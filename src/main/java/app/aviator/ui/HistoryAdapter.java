/*
 * RecyclerView adapter over the rounds of a RoundHistory that inflates one history row per item
 * and hands each round to a RoundHolder. The list is read from the history on every call rather
 * than kept here.
 */
package app.aviator.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.game.RoundHistory;

import game.state.RoundSummary;

import kotlin.collections.CollectionsKt;

import app.resources3.LayoutRes;

import app.util.ViewInflater;

public final class HistoryAdapter extends RecyclerView.Adapter {

    private final RoundHistory history;

    public HistoryAdapter(RoundHistory history) {
        this.history = history;
    }

    public void bindRound(RoundHolder holder, int i) {
        RoundSummary roundSummary = history.getRounds().get(i);
        boolean z = true;
        // Only the final round is flagged last, which leaves its row without the row background.
        // With an empty list the count is zero, so this line is never reached.
        if (i != CollectionsKt.getLastIndex(history.getRounds())) {
            z = false;
        }
        holder.bindRound(roundSummary, z);
    }

    @Override
    public RoundHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = ViewInflater.inflate(parent, LayoutRes.historyRow);
        return new RoundHolder(view);
    }

    @Override
    public int getItemCount() {
        return history.getRounds().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder inVar, int i) {
        bindRound((RoundHolder) inVar, i);
    }
}
