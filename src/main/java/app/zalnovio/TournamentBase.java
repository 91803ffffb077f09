/*
 * Base for tournament views holding an id, a name and a state string. BareTournament fills only
 * the id, with empty name and state, for when the packet carries no details. The companion builds
 * the app link whose id query parameter TournamentReader parses back.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TournamentBase {
    public static final Companion companion = new Companion(null);
    private final long id;
    private final TourName name;
    private final String state;

    public TournamentBase(long id, TourName name, String state, DefaultConstructorMarker defaultConstructorMarker) {
        this(id, name, state);
    }

    public final long getId() {
        return this.id;
    }

    public final TourName getName() {
        return this.name;
    }

    public final String getState() {
        return this.state;
    }

    private TournamentBase(long id, TourName name, String state) {
        this.id = id;
        this.name = name;
        this.state = state;
    }

    public static final class BareTournament extends TournamentBase {
        public BareTournament(long id) {
            super(id, new TourName("", ""), "", null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String tournamentUrl(long id) {
            // For id 42 this gives app/bg/tournament?id=42.
            return "app/bg/tournament?id=" + id;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
