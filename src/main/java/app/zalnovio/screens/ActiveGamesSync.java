/*
 * Reconciles the shared play collection with a given list of game ids. Sessions found DISCONNECTED
 * are subscribed again with a callback that restores their screens. Any requested id not yet in
 * the collection is subscribed with a handler that ignores updates. syncGames runs the
 * re-subscription pass over the existing sessions first and calls subscribeToGames afterwards.
 */
package app.zalnovio.screens;

import android.content.Context;
import app.game2.GameSession;
import app.zalnovio.screens.infos.GameScreenInfo;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveGamesSync {
   private final Context context;
   private final long[] gameIds;
   private final PlayCollection games;
   private final GameHost host;

   public ActiveGamesSync(Context context, long[] gameIds) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(gameIds, "gameIds");
      this.context = context;
      this.gameIds = gameIds;
      // Both collaborators come from the service locator of the given context when the object is
      // constructed.
      this.games = ServiceLocatorKt.serviceLocator(context).getPlayCollection();
      this.host = ServiceLocatorKt.serviceLocator(context).getScreenNavigator();
   }

   private final void subscribeToGames() {
      long[] ids = this.gameIds;
      int i = 0;

      for(int count = ids.length; i < count; ++i) {
         long gameId = ids[i];
         // Skipping ids already present avoids a second subscription for a game the collection
         // already holds.
         if (!this.games.containsId(gameId)) {
            this.games.subscribe(gameId, NoOpGameHandler.INSTANCE);
         }
      }

   }

   public final void syncGames() {
      Iterator iterator = this.games.iterator();

      while(iterator.hasNext()) {
         GameSession session = (GameSession)iterator.next();
         // Only disconnected sessions are subscribed again; sessions in any other state are left
         // alone.
         if (session.getState() == GameSession.SessionState.DISCONNECTED) {
            final class GameSyncCallback extends Lambda implements Function1 {
               GameSyncCallback() {
                  super(1);
               }

               public final void handle(GameSession gameSession) {
                  GameScreenInfo screenInfo;
                  // A null session re-inserts the stored screen for the original game id, and only
                  // if the game store still contains that id. A non-null session shows the screen
                  // for that session's own game id.
                  if (gameSession == null) {
                     if (CollectionsKt.contains(ActiveGamesSync.this.host.getGameStore(), session.getGameId())) {
                        screenInfo = ActiveGamesSync.this.host.getGameStore().getScreenInfo(session.getGameId());
                        ActiveGamesSync.this.host.insertScreen(screenInfo);
                     }
                  } else {
                     screenInfo = ActiveGamesSync.this.host.getGameStore().getScreenInfo(gameSession.getGameId());
                     ActiveGamesSync.this.host.showScreen(screenInfo);
                  }

               }

               @Override
               public Object invoke(Object value) {
                  this.handle((GameSession)value);
                  return Unit.INSTANCE;
               }
            }

            this.games.subscribe(session.getGameId(), new GameSyncCallback());
         }
      }

      this.subscribeToGames();
   }
}
