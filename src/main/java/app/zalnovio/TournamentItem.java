/*
 * Immutable entry for one tournament: id, name, game type, start and state texts, two flags, and a
 * RegistrationState that is InActive, Registration or Started, each with its own player counts.
 * All four classes compare, hash and print by every field, so a change in any field makes two
 * entries unequal.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TournamentItem {

    private final long tourId;
    private final TourName name;
    private final GameType gameType;
    private final String startDayTime;
    private final String stateName;
    private final boolean isMeRegistered;
    private final boolean hasTicket;
    private final RegistrationState state;

    /**
     * Five references are null-checked; the two strings may still be empty, and the id and flags
     * are not checked.
     */
    public TournamentItem(long tourId, TourName name, GameType gameType, String startDayTime, String stateName, boolean isMeRegistered, boolean hasTicket, RegistrationState state) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(gameType, "gameType");
        Intrinsics.checkNotNullParameter(startDayTime, "startDayTime");
        Intrinsics.checkNotNullParameter(stateName, "stateName");
        Intrinsics.checkNotNullParameter(state, "state");
        this.tourId = tourId;
        this.name = name;
        this.gameType = gameType;
        this.startDayTime = startDayTime;
        this.stateName = stateName;
        this.isMeRegistered = isMeRegistered;
        this.hasTicket = hasTicket;
        this.state = state;
    }

    public final long getTourId() {
        return this.tourId;
    }

    public final TourName getName() {
        return this.name;
    }

    public final GameType getGameType() {
        return this.gameType;
    }

    public final String getStartDayTime() {
        return this.startDayTime;
    }

    public final String getStateName() {
        return this.stateName;
    }

    public final boolean isMeRegistered() {
        return this.isMeRegistered;
    }

    public final boolean hasTicket() {
        return this.hasTicket;
    }

    public final RegistrationState getState() {
        return this.state;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentItem)) {
            return false;
        }
        TournamentItem that = (TournamentItem) other;
        // Tests the primitive id first; gameType is compared by reference with !=, the other
        // objects through Intrinsics.areEqual, so a difference in any of the eight fields returns
        // false.
        if (this.tourId != that.tourId || !Intrinsics.areEqual(this.name, that.name) || this.gameType != that.gameType || !Intrinsics.areEqual(this.startDayTime, that.startDayTime) || !Intrinsics.areEqual(this.stateName, that.stateName) || this.isMeRegistered != that.isMeRegistered || this.hasTicket != that.hasTicket || !Intrinsics.areEqual(this.state, that.state)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the eight fields in declaration order with multiplier 31, the same set equals
        // checks, so equal items hash alike; intermediate overflow wraps as usual int arithmetic.
        return (((((((((((((Long.hashCode(this.tourId) * 31) + this.name.hashCode()) * 31) + this.gameType.hashCode()) * 31) + this.startDayTime.hashCode()) * 31) + this.stateName.hashCode()) * 31) + Boolean.hashCode(this.isMeRegistered)) * 31) + Boolean.hashCode(this.hasTicket)) * 31) + this.state.hashCode();
    }

    public String toString() {
        return "TournamentItem(tourId=" + this.tourId + ", name=" + this.name + ", gameType=" + this.gameType + ", startDayTime=" + this.startDayTime + ", stateName=" + this.stateName + ", isMeRegistered=" + this.isMeRegistered + ", hasTicket=" + this.hasTicket + ", state=" + this.state + ")";
    }

    /**
     * Nested states call the public marker overload with null; all of them carry a registered
     * count, which TournamentItemReader reads first.
     */
    public static abstract class RegistrationState {

        private RegistrationState() {
        }

        public /* synthetic */ RegistrationState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final static class InActive extends RegistrationState {
            private final int registered;

            /**
             * registered is the only field and is not checked, so 0 or negative values pass.
             */
            public InActive(int registered) {
                super(null);
                this.registered = registered;
            }

            public final int getRegistered() {
                return this.registered;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Equal to another InActive with the same count, never to a Started or
                // Registration with equal numbers.
                return (other instanceof InActive) && this.registered == ((InActive) other).registered;
            }

            public int hashCode() {
                return Integer.hashCode(this.registered);
            }

            /**
             * Names the class and count, e.g. InActive(registered=5).
             */
            public String toString() {
                return "InActive(registered=" + this.registered + ")";
            }
        }

        public final static class Started extends RegistrationState {
            private final int playing;
            private final int registered;

            /**
             * Takes playing before registered, while Registration takes registered before max;
             * keep the argument order straight when building either.
             */
            public Started(int playing, int registered) {
                super(null);
                this.playing = playing;
                this.registered = registered;
            }

            public final int getPlaying() {
                return this.playing;
            }

            public final int getRegistered() {
                return this.registered;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Started)) {
                    return false;
                }
                Started that = (Started) other;
                if (this.playing != that.playing) {
                    return false;
                }
                if (this.registered == that.registered) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Uses the raw ints, which equals what Integer.hashCode would give: Started(3, 10)
                // hashes to 3*31 + 10 = 103.
                return (this.playing * 31) + this.registered;
            }

            public String toString() {
                return "Started(playing=" + this.playing + ", registered=" + this.registered + ")";
            }
        }

        public final static class Registration extends RegistrationState {
            private final int max;
            private final int registered;

            /**
             * TournamentItemReader builds it with the registered count read before the flags and
             * max read last.
             */
            public Registration(int registered, int max) {
                super(null);
                this.registered = registered;
                this.max = max;
            }

            public final int getMax() {
                return this.max;
            }

            public final int getRegistered() {
                return this.registered;
            }

            /**
             * Rules out other types with instanceof, which is also false for null, then compares
             * registered and max.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Registration)) {
                    return false;
                }
                Registration that = (Registration) other;
                if (this.registered != that.registered) {
                    return false;
                }
                if (this.max == that.max) {
                    return true;
                }
                return false;
            }

            public int hashCode() {
                // Registration(10, 3) hashes to 10*31 + 3 = 313, while Started(3, 10) gives 103;
                // equals still tells the two types apart whatever their hashes.
                return (this.registered * 31) + this.max;
            }

            public String toString() {
                return "Registration(registered=" + this.registered + ", max=" + this.max + ")";
            }
        }
    }
}
