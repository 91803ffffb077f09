package app.lobby2;

import H4.x_2;

import V4.p_2;

import W4.k_2;
import W4.n_2;

import game.lobby.LobbyInfo;

import player.GameCategory;

/**
 * Reaches the private onBgLobbyResponse through deliverBgLobbyResponse; a null LobbyInfo is passed
 * through unchanged.
 */
final class BgLobbyResponseRef extends k_2 implements p_2 {
  BgLobbyResponseRef(Object receiver) {
    super(2, receiver, LobbyManager.class, "onBgLobbyResponse", "onBgLobbyResponse(Lcom/fenbeza/coreapp/protocol/data/GameCategory;Lcom/fenbeza/smartbackgammon/protocol/data/LobbyInfo;)V", 0);
  }

  @Override
  public Object l(Object object, Object object2) {
    invokeOnBgLobbyResponse((GameCategory) object, (LobbyInfo) object2);
    return x_2.a;
  }

  public final void invokeOnBgLobbyResponse(GameCategory p0, LobbyInfo state) {
    n_2.f(p0, "p0");
    LobbyManager.deliverBgLobbyResponse((LobbyManager) f, p0, state);
  }
}
