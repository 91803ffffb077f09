/*
 * Immutable pair of a tournament id kept as a string and viewport data; both are required to be
 * non-null.
 */
package app.zalnovio;

import app.markup.ViewportData;
import kotlin.jvm.internal.Intrinsics;

public final class TournamentRequest {
    private final String tournamentIdString;
    private final ViewportData npRequestData;

    public TournamentRequest(String tournamentIdString, ViewportData npRequestData) {
        Intrinsics.checkNotNullParameter(tournamentIdString, "tournamentIdString");
        Intrinsics.checkNotNullParameter(npRequestData, "npRequestData");
        this.tournamentIdString = tournamentIdString;
        this.npRequestData = npRequestData;
    }

    public final ViewportData getNpRequestData() {
        return this.npRequestData;
    }

    public final String getTournamentIdString() {
        return this.tournamentIdString;
    }
}
