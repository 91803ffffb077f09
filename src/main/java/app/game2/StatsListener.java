package app.game2;

import kotlin.jvm.internal.Intrinsics;
import player.MeStatus;

/**
 * Callbacks for a session's end state and its player stats. StatsListenerDefaults supplies no-op
 * bodies.
 */
public interface StatsListener {
    void onStateRefChanged(EndState state);
    void onStatsReady(MeStatus state);
    void onStatsLoaded(MeStatus state);
    void onStatsUpdated(MeStatus state);
    void onStatsFailed(MeStatus state);
    void onStatsExpired(MeStatus state);
    void onStatsStale(MeStatus state);
    void onStatsPending(MeStatus state);
    /**
     * Each default only rejects a null state. The listener argument is ignored.
     */
    abstract class StatsListenerDefaults {
        public static void onStateRefChanged(StatsListener statsListener, EndState state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsReady(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsLoaded(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsUpdated(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsFailed(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsExpired(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsStale(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
        public static void onStatsPending(StatsListener statsListener, MeStatus state) {
            Intrinsics.checkNotNullParameter(state, "state");
        }
    }
}
