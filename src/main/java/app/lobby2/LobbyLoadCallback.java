/*
 * Adapts a caller's one-argument lobby callback to the two-argument shape CommandQueue calls back
 * with; the category is ignored and only the state is passed on.
 */
package app.lobby2;




import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.zalnovio.TimeWindow;

import game.lobby.LiveGamesInfo;
import game.lobby.LobbyState;

import player.GameCategory;

final class LobbyLoadCallback extends Lambda implements Function2 {
  final Function1 onLobbyResponse;

  LobbyLoadCallback(Function1 callback) {
    super(2);
    this.onLobbyResponse = callback;
  }

  /**
   * The substitute holds an empty item list, an empty time window and empty live-games info, so
   * the caller's callback is never given null.
   */
  public final void onLobbyLoaded(GameCategory category, LobbyState state) {
    Intrinsics.checkNotNullParameter(category, "<anonymous parameter 0>");
    // A missing lobby is delivered as an empty one
    onLobbyResponse.invoke(state == null ? new LobbyState(CollectionsKt.emptyList(), TimeWindow.Companion.getEmpty(), LiveGamesInfo.Companion.getEmpty()) : state);
  }

  @Override
  public Object invoke(Object object, Object object2) {
    onLobbyLoaded((GameCategory) object, (LobbyState) object2);
    return Unit.INSTANCE;
  }
}
