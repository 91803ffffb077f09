/*
 * Game mode for a tournament game: it passes the tournament id to GameMode with a fixed
 * GameCategory.PLAY_MONEY and the game type, and keeps the id, name, time left and a finished
 * flag.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;
import player.GameCategory;

public final class TournamentMode extends GameMode {
    private final long tourId;
    private final TourName tourName;
    private final long timeLeft;
    private final boolean isFinished;

    public TournamentMode(long tourId, TourName tourName, long timeLeft, boolean isFinished, GameType gameType) {
        super(tourId, GameCategory.PLAY_MONEY, gameType, null);
        Intrinsics.checkNotNullParameter(tourName, "tourName");
        Intrinsics.checkNotNullParameter(gameType, "gameType");
        this.tourId = tourId;
        this.tourName = tourName;
        // timeLeft is stored as given, with no unit conversion or range check.
        this.timeLeft = timeLeft;
        this.isFinished = isFinished;
    }

    public final long getTimeLeft() {
        return this.timeLeft;
    }

    public final long getTourId() {
        return this.tourId;
    }

    public final TourName getTourName() {
        return this.tourName;
    }

    /**
     * Same field as getTourName; both return the one stored TourName.
     */
    public final TourName getTournament() {
        return this.tourName;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
