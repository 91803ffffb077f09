/*
 * Event carrying a full snapshot: a ParentViewBuilder config, the type that readConfig builds, and
 * the current round state. Both are null-checked at construction.
 */
package game.state;

import kotlin.jvm.internal.Intrinsics;


public final class SnapshotEvent extends Event {
   private final ParentViewBuilder config;
   private final RoundState state;

   public SnapshotEvent(ParentViewBuilder config, RoundState state) {
      super(null);
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(state, "state");
      this.config = config;
      this.state = state;
   }

   public final ParentViewBuilder getConfig() {
      return config;
   }

   public final RoundState getState() {
      return state;
   }

   @Override
   public String toString() {
      return super.toString();
   }
}
