/*
 * Holds one shared placeholder TournamentItem with zeros, empty strings, false flags and an
 * inactive registration; each getEmptyItem call returns that same instance.
 */
package app.ui.tiles;

import app.zalnovio.GameType;
import app.zalnovio.TourName;
import app.zalnovio.TournamentItem;

public abstract class EmptyGameItems {
    private static final TournamentItem EMPTY_ITEM = new TournamentItem(0, new TourName("", ""), GameType.ZALNOVIO, "", "", false, false, new TournamentItem.RegistrationState.InActive(0));

    public static final TournamentItem getEmptyItem() {
        return EMPTY_ITEM;
    }
}
