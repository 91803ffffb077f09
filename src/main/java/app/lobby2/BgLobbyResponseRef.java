/*
 * Two-argument function that CommandQueue calls with a category and a lobby state; it forwards
 * both to LobbyManager's private onBgLobbyResponse through the static deliverBgLobbyResponse
 * bridge.
 */
package app.lobby2;




import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import game.lobby.LobbyState;

import player.GameCategory;

final class BgLobbyResponseRef extends FunctionReferenceImpl implements Function2 {
  BgLobbyResponseRef(Object receiver) {
    super(2, receiver, LobbyManager.class, "onBgLobbyResponse", "onBgLobbyResponse(Lcom/fenbeza/coreapp/protocol/data/GameCategory;Lcom/fenbeza/smartbackgammon/protocol/data/LobbyInfo;)V", 0);
  }

  @Override
  public Object invoke(Object object, Object object2) {
    invokeOnBgLobbyResponse((GameCategory) object, (LobbyState) object2);
    return Unit.INSTANCE;
  }

  public final void invokeOnBgLobbyResponse(GameCategory p0, LobbyState state) {
    // Only the category is checked for null; a null state is passed on, and LobbyManager treats it
    // as a failed load.
    Intrinsics.checkNotNullParameter(p0, "p0");
    LobbyManager.deliverBgLobbyResponse((LobbyManager) receiver, p0, state);
  }
}
