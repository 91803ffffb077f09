/*
 * Holds one tournament snapshot: a start time, a server time and a RegistrationStatus kept as
 * myActions. RegistrationStatus is MeRegistered, which nests a MyGameState that is either
 * GameStarted or None, CanRegister with a ticket flag, or the NoRegistrationAvailable singleton.
 * Equality compares the two times and then the status object.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TournamentData {

    /**
     * Both are stored exactly as TournamentDataReader reads them as raw longs; no unit conversion
     * happens here.
     */
    private final long startTime;
    private final long serverTime;
    private final RegistrationStatus myActions;

    public TournamentData(long startTime, long serverTime, RegistrationStatus myActions) {
        Intrinsics.checkNotNullParameter(myActions, "myActions");
        this.startTime = startTime;
        this.serverTime = serverTime;
        this.myActions = myActions;
    }

    public final RegistrationStatus getMyActions() {
        return this.myActions;
    }

    /**
     * Checks the two longs first and reaches the status only when both match; Intrinsics.areEqual
     * then defers to the status type's own equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TournamentData)) {
            return false;
        }
        TournamentData that = (TournamentData) other;
        if (this.startTime != that.startTime || this.serverTime != that.serverTime) {
            return false;
        }
        if (Intrinsics.areEqual(this.myActions, that.myActions)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds startTime, serverTime and the status hash with multiplier 31, over the same fields
        // equals uses.
        return (((Long.hashCode(this.startTime) * 31) + Long.hashCode(this.serverTime)) * 31) + this.myActions.hashCode();
    }

    public String toString() {
        return "TournamentData(startTime=" + this.startTime + ", serverTime=" + this.serverTime + ", myActions=" + this.myActions + ")";
    }

    /**
     * Nested variants call the public marker overload with null; the no-argument constructor
     * itself is private.
     */
    public static abstract class RegistrationStatus {

        private RegistrationStatus() {
        }

        public /* synthetic */ RegistrationStatus(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class MeRegistered extends RegistrationStatus {
            private final boolean canUnregister;
            private final MyGameState myGame;
            private final boolean isRegisterWithTicket;

            /**
             * Arguments arrive in the order TournamentDataReader reads them: ticket flag,
             * unregister flag, then the nested game state, which must be non-null.
             */
            public MeRegistered(boolean isRegisterWithTicket, boolean canUnregister, MyGameState myGame) {
                super(null);
                Intrinsics.checkNotNullParameter(myGame, "myGame");
                this.isRegisterWithTicket = isRegisterWithTicket;
                this.canUnregister = canUnregister;
                this.myGame = myGame;
            }

            public final boolean getCanUnregister() {
                return this.canUnregister;
            }

            public final MyGameState getMyGame() {
                return this.myGame;
            }

            /**
             * Equal only when both flags match and the nested MyGameState objects are equal under
             * their own equals.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MeRegistered)) {
                    return false;
                }
                MeRegistered that = (MeRegistered) other;
                if (this.isRegisterWithTicket != that.isRegisterWithTicket || this.canUnregister != that.canUnregister) {
                    return false;
                }
                if (Intrinsics.areEqual(this.myGame, that.myGame)) {
                    return true;
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With both flags false, Boolean.hashCode gives 1237 for each, so the part before
                // the game hash is (1237*31 + 1237)*31 = 1227104.
                int result = Boolean.hashCode(this.isRegisterWithTicket);
                return (((result * 31) + Boolean.hashCode(this.canUnregister)) * 31) + this.myGame.hashCode();
            }

            @Override
            public String toString() {
                return "MeRegistered(isRegisterWithTicket=" + this.isRegisterWithTicket + ", canUnregister=" + this.canUnregister + ", myGame=" + this.myGame + ")";
            }
        }

        public static final class CanRegister extends RegistrationStatus {
            private final boolean hasTicket;

            public CanRegister(boolean hasTicket) {
                super(null);
                this.hasTicket = hasTicket;
            }

            public final boolean getHasTicket() {
                return this.hasTicket;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // Equal to any other CanRegister with the same ticket flag, so only two distinct
                // values exist.
                return (other instanceof CanRegister) && this.hasTicket == ((CanRegister) other).hasTicket;
            }

            @Override
            public int hashCode() {
                return Boolean.hashCode(this.hasTicket);
            }

            @Override
            public String toString() {
                return "CanRegister(hasTicket=" + this.hasTicket + ")";
            }
        }

        public static final class NoRegistrationAvailable extends RegistrationStatus {

            /**
             * The only instance, as the constructor is private; equals and hashCode still work by
             * type.
             */
            public static final NoRegistrationAvailable INSTANCE = new NoRegistrationAvailable();

            private NoRegistrationAvailable() {
                super(null);
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof NoRegistrationAvailable);
            }

            @Override
            public int hashCode() {
                // A fixed constant, so every NoRegistrationAvailable hashes the same, as its
                // type-only equals requires.
                return 1795150878;
            }

            @Override
            public String toString() {
                return "NoRegistrationAvailable";
            }
        }
    }

    /**
     * Describes the game tied to a MeRegistered status: GameStarted with its id, or the None
     * singleton.
     */
    public static abstract class MyGameState {

        private MyGameState() {
        }

        public /* synthetic */ MyGameState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Defines no equals or hashCode, so comparisons of this type use object identity.
         */
        public static final class GameStarted extends MyGameState {
            private final long gameId;

            public GameStarted(long gameId) {
                super(null);
                this.gameId = gameId;
            }

            public final long getGameId() {
                return this.gameId;
            }
        }

        public static final class None extends MyGameState {

            /**
             * The only instance; TournamentDataReader returns it whenever the game flag is false.
             */
            public static final None INSTANCE = new None();

            private None() {
                super(null);
            }

            @Override
            public boolean equals(Object other) {
                return this == other || (other instanceof None);
            }

            @Override
            public int hashCode() {
                // Constant hash matching the type-only equals above.
                return -1816996044;
            }

            @Override
            public String toString() {
                return "None";
            }
        }
    }
}
