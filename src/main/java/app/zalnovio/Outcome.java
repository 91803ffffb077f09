/*
 * Models how a game ended as one of three value types: Elimination with a text, place and prize
 * description, Regular with a title and text, and Rematch with a title, an amount and a seconds
 * count. Each compares, hashes and prints by all its fields, so two outcomes built from identical
 * packet data are equal.
 */
package app.zalnovio;

import app.ui.state.UnsignedLong;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Outcome {

    /**
     * Private, so the three nested types go through the public overload and pass null for the
     * marker.
     */
    private Outcome() {
    }

    public /* synthetic */ Outcome(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Elimination extends Outcome {
        public static final Companion Companion = new Companion(null);
        private static final Elimination EMPTY = new Elimination("", 0, "");
        private final String text;
        private final int place;
        private final String prizeDescription;

        /**
         * Both strings must be non-null; place is not checked, so 0 or negative values pass.
         */
        public Elimination(String text, int place, String prizeDescription) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(prizeDescription, "prizeDescription");
            this.text = text;
            this.place = place;
            this.prizeDescription = prizeDescription;
        }

        public final String getText() {
            return this.text;
        }

        public final int getPlace() {
            return this.place;
        }

        public final String getPrizeDescription() {
            return this.prizeDescription;
        }

        /**
         * Equal only to another Elimination with the same text, place and prize description; a
         * Regular or Rematch with matching text is never equal.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Elimination)) {
                return false;
            }
            Elimination that = (Elimination) other;
            if (!Intrinsics.areEqual(this.text, that.text) || this.place != that.place || !Intrinsics.areEqual(this.prizeDescription, that.prizeDescription)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Folds as (textHash*31 + place)*31 + prizeHash over the same fields equals compares,
            // so equal objects hash alike; int overflow wraps as usual.
            return (((this.text.hashCode() * 31) + Integer.hashCode(this.place)) * 31) + this.prizeDescription.hashCode();
        }

        public String toString() {
            return "Elimination(text=" + this.text + ", place=" + this.place + ", prizeDescription=" + this.prizeDescription + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    public static final class Regular extends Outcome {
        private final String text;
        private final String title;

        public Regular(String title, String text) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(text, "text");
            this.title = title;
            this.text = text;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getText() {
            return this.text;
        }

        /**
         * Compares title then text; instanceof makes it false for null and for the other Outcome
         * kinds.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Regular)) {
                return false;
            }
            Regular that = (Regular) other;
            if (!Intrinsics.areEqual(this.title, that.title) || !Intrinsics.areEqual(this.text, that.text)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // For a title hash of 3 and a text hash of 5 this gives 3*31 + 5 = 98.
            return (this.title.hashCode() * 31) + this.text.hashCode();
        }

        public String toString() {
            return "Regular(title=" + this.title + ", text=" + this.text + ")";
        }
    }

    public static final class Rematch extends Outcome {
        /**
         * Filled by OutcomeReader from PacketReader.readTime.
         */
        private final long moneyAvailable;
        private final int seconds;
        private final String title;

        /**
         * Public entry used by OutcomeReader, which passes null for the marker; the constructor
         * that stores the fields is private.
         */
        public /* synthetic */ Rematch(String str, long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(str, j, i);
        }

        public final long getMoneyAvailable() {
            return this.moneyAvailable;
        }

        public final int getSeconds() {
            return this.seconds;
        }

        public final String getTitle() {
            return this.title;
        }

        private Rematch(String title, long moneyAvailable, int seconds) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.moneyAvailable = moneyAvailable;
            this.seconds = seconds;
        }

        /**
         * Equal only to another Rematch whose title, amount and seconds all match.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Rematch)) {
                return false;
            }
            Rematch that = (Rematch) other;
            // moneyAvailable goes through UnsignedLong in equals, hashCode and toString rather than
            // plain long handling. Change all three together.
            if (!Intrinsics.areEqual(this.title, that.title) || !UnsignedLong.isEqual(this.moneyAvailable, that.moneyAvailable) || this.seconds != that.seconds) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Uses the same three fields as equals, with UnsignedLong.hashCode for the amount, so
            // equal rematches hash alike.
            return (((this.title.hashCode() * 31) + UnsignedLong.hashCode(this.moneyAvailable)) * 31) + Integer.hashCode(this.seconds);
        }

        public String toString() {
            return "Rematch(title=" + this.title + ", moneyAvailable=" + UnsignedLong.toDisplayString(this.moneyAvailable) + ", seconds=" + this.seconds + ")";
        }
    }
}
