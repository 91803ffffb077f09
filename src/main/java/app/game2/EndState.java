/*
 * Defines the possible end-of-game outcomes as subclasses of one base. Empty stands for no outcome
 * and is used through a single shared instance. MatchEnd carries a title and a text, and
 * TournamentEnd carries a text, an int place and a prize description. Both of those compare by
 * every field and hash consistently, so two outcomes built from the same values are equal.
 */
package app.game2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EndState {

    /**
     * The marker is ignored; subclasses pass null here to reach the private no-argument
     * constructor.
     */
    public EndState(DefaultConstructorMarker marker) {
        this();
    }

    private EndState() {
    }

    public static final class Empty extends EndState {

        /**
         * The private constructor means callers use this one instance.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }

        public boolean equals(Object obj) {
            // Equality is decided by type alone, so every Empty equals every other Empty.
            return this == obj || (obj instanceof Empty);
        }

        public int hashCode() {
            // A fixed constant stays consistent with equals because all Empty values are equal.
            return -796628848;
        }

        public String toString() {
            return "Empty";
        }
    }


    public static final class MatchEnd extends EndState {

        private final String title;
        private final String text;

        /**
         * Both strings are required, so equals and hashCode can read them without null checks.
         */
        public MatchEnd(String title, String text) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            this.title = title;
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }

        public final String getTitle() {
            return this.title;
        }

        public boolean equals(Object other) {
            if (this == other) return true;  // Same instance
            if (!(other instanceof MatchEnd)) return false;

            MatchEnd matchEnd = (MatchEnd) other;

            // Compare title and text fields
            if (!Intrinsics.areEqual(this.title, matchEnd.title)) return false;
            if (!Intrinsics.areEqual(this.text, matchEnd.text)) return false;

            return true;
        }

        /**
         * Example: title "A" (hash 65) and text "B" (hash 66) give 65*31+66 = 2081; an overflow
         * simply wraps around.
         */
        public int hashCode() {
            // Consistent hashCode with equals
            return (title.hashCode() * 31) + text.hashCode();
        }

        public String toString() {
            return "MatchEnd(title=" + title + ", text=" + text + ")";
        }
    }


    public static final class TournamentEnd extends EndState {

        private final String text;
        private final int place;
        private final String prizeDescription;

        public TournamentEnd(String text, int place, String prizeDescription) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(prizeDescription, "prizeDescription");
            this.text = text;
            this.place = place;
            this.prizeDescription = prizeDescription;
        }

        public final int getPlace() {
            return this.place;
        }

        public final String getPrizeDescription() {
            return this.prizeDescription;
        }

        public final String getText() {
            return this.text;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TournamentEnd)) return false;

            TournamentEnd tournamentEnd = (TournamentEnd) other;

            // Compare text, place, and prizeDescription
            if (!Intrinsics.areEqual(this.text, tournamentEnd.text)) return false;
            // place is an int, so it is compared by value and not through areEqual.
            if (this.place != tournamentEnd.place) return false;
            if (!Intrinsics.areEqual(this.prizeDescription, tournamentEnd.prizeDescription)) return false;

            return true;
        }

        /**
         * Example: text "A" (65), place 2 and prize "B" (66) give 31*(31*65+2)+66 = 31*2017+66 =
         * 62593.
         */
        public int hashCode() {
            // Generate hashCode based on text, place, and prizeDescription
            return 31 * (31 * text.hashCode() + place) + prizeDescription.hashCode();
        }

        public String toString() {
            return "TournamentEnd(text=" + text + ", place=" + place + ", prizeDescription=" + prizeDescription + ")";
        }
    }

}
