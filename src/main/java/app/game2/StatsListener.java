/*
 * Callbacks for session end and rematch status. onSettingsChanged takes an EndState and every
 * other method takes a MeStatus. Each default forwards to a static body that only rejects a null
 * state, so implementors override just the events they handle. Overriding a method also drops that
 * null check.
 */
package app.game2;

import kotlin.jvm.internal.Intrinsics;
import player.MeStatus;

/**
 * Callbacks for a session's end state and its rematch stats, in the order the handlers send them:
 * onSettingsChanged when the game ends, onStatsChanged when a rematch is offered, onStatsReset when
 * it is cancelled, then each side's answers. StatsListenerDefaults supplies the no-op bodies.
 */
public interface StatsListener {
    /**
     * The only callback that takes an EndState rather than a MeStatus.
     */
    default void onSettingsChanged(EndState state) { StatsListenerDefaults.onSettingsChanged(this, state); }
    default void onStatsChanged(MeStatus state) { StatsListenerDefaults.onStatsChanged(this, state); }
    /**
     * Receives the MeStatus in force after the rematch is cancelled.
     */
    default void onStatsReset(MeStatus state) { StatsListenerDefaults.onStatsReset(this, state); }
    default void onOpponentAccepted(MeStatus state) { StatsListenerDefaults.onOpponentAccepted(this, state); }
    default void onOpponentMessage(MeStatus state) { StatsListenerDefaults.onOpponentMessage(this, state); }
    default void onRematchRequested(MeStatus state) { StatsListenerDefaults.onRematchRequested(this, state); }
    default void onOpponentDeclined(MeStatus state) { StatsListenerDefaults.onOpponentDeclined(this, state); }
    default void onRematchDeclined(MeStatus state) { StatsListenerDefaults.onRematchDeclined(this, state); }
    /**
     * Static holder for the default bodies. The statsListener argument is passed but never read.
     */
    abstract class StatsListenerDefaults {
        public static void onSettingsChanged(StatsListener statsListener, EndState state) {
            // Throws when state is null, and does nothing else. The handlers below repeat the same
            // check for a MeStatus.
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsChanged(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsReset(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onOpponentAccepted(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onOpponentMessage(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onRematchRequested(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onOpponentDeclined(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onRematchDeclined(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
    }
}
