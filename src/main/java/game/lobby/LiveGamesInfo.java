/*
 * Holds one page of watchable live games together with a total count and a page size, as decoded
 * by readLiveGames. A shared empty instance with zero counts and an empty list serves as the
 * default. Without an equals override, two instances compare by identity.
 */
package game.lobby;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class LiveGamesInfo {
   public static final Companion Companion = new Companion(null);

   /**
    * Shared default: zero total, zero page size and Kotlin's empty list.
    */
   private static final LiveGamesInfo EMPTY = new LiveGamesInfo(0, 0, CollectionsKt.emptyList());

   private final int totalGames;
   private final int pageSize;
   /**
    * Elements are GameInfo values when built by readLiveGames; the raw List type does not enforce
    * this.
    */
   private final List watchableGames;

   public LiveGamesInfo(int totalGames, int pageSize, List watchableGames) {
      Intrinsics.checkNotNullParameter(watchableGames, "watchableGames");
      this.totalGames = totalGames;
      this.pageSize = pageSize;
      this.watchableGames = watchableGames;
   }

   public final int getTotalGames() {
      return this.totalGames;
   }

   public final int getPageSize() {
      return this.pageSize;
   }

   public final List getWatchableGames() {
      return this.watchableGames;
   }

   /**
    * Returns the same EMPTY instance on every call.
    */
   public static final LiveGamesInfo getEmpty() {
     return EMPTY;
   }

   @Override
   public String toString() {
      return super.toString();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final LiveGamesInfo getEmpty() {
         return LiveGamesInfo.getEmpty();
      }
   }
}
