package app.lobby2;

import H4.x_2;

import V4.l_2;
import V4.p_2;

import W4.n_2;
import W4.o_2;

import app.zalnovio.TimeWindow;

import game.lobby.LiveGamesInfo;
import game.lobby.LobbyInfo;

import player.GameCategory;

/**
 * Adapts the two-argument load result to the one-argument callback given to requestLobby.
 */
final class LobbyLoadCallback extends o_2 implements p_2 {
  final l_2 onLobbyResponse;

  LobbyLoadCallback(l_2 callback) {
    super(2);
    this.onLobbyResponse = callback;
  }

  public final void onLobbyLoaded(GameCategory category, LobbyInfo state) {
    // The category is not used; the callback only ever sees the lobby.
    n_2.f(category, "<anonymous parameter 0>");
    // A missing lobby is delivered as an empty one
    onLobbyResponse.o(state == null ? new LobbyInfo(I4.p_2.k(), TimeWindow.Companion.getEmpty(), LiveGamesInfo.Companion.getEmpty()) : state);
  }

  @Override
  public Object l(Object object, Object object2) {
    onLobbyLoaded((GameCategory) object, (LobbyInfo) object2);
    return x_2.a;
  }
}
