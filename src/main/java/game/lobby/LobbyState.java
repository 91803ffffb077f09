/*
 * Immutable bundle of the lobby's data: the game items, a join time window and the live-games
 * page. The constructor rejects null for all three, so each getter returns a non-null value.
 */
package game.lobby;

import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.GameItem;
import app.zalnovio.TimeWindow;
import java.util.List;

public final class LobbyState {
   private final List<GameItem> items;
   private final TimeWindow joinInfo;
   private final LiveGamesInfo liveGamesInfo;

   public LobbyState(List<GameItem> items, TimeWindow joinInfo, LiveGamesInfo liveGamesInfo) {
      Intrinsics.checkNotNullParameter(items, "items");
      Intrinsics.checkNotNullParameter(joinInfo, "joinInfo");
      Intrinsics.checkNotNullParameter(liveGamesInfo, "liveGamesInfo");
      this.items = items;
      this.joinInfo = joinInfo;
      this.liveGamesInfo = liveGamesInfo;
   }

   public final List<GameItem> getItems() {
      return this.items;
   }

   public final TimeWindow getJoinInfo() {
      return this.joinInfo;
   }

   public final LiveGamesInfo getLiveGamesInfo() {
      return this.liveGamesInfo;
   }
}
