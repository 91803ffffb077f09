/*
 * Adds one more view, the score label, to the auto-roll holder contract.
 */
package gameviews;

import android.widget.TextView;

public interface ScoreViewHolder extends AutoRollViewHolder {

    TextView getScore();
}
