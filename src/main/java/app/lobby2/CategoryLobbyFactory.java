package app.lobby2;

import V4.l_2;

import W4.k_2;
import W4.n_2;

import app.request2.LobbyRequest;

import player.GameCategory;

/**
 * Maps a GameCategory to a new LobbyRequest; INSTANCE is handed to the lobby CommandQueue.
 */
final class CategoryLobbyFactory extends k_2 implements l_2 {
  public static final CategoryLobbyFactory INSTANCE = new CategoryLobbyFactory();

  CategoryLobbyFactory() {
    super(1, LobbyRequest.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/GameCategory;)V", 0);
  }

  @Override
  public Object o(Object object) {
    return create((GameCategory) object);
  }

  public final LobbyRequest create(GameCategory p0) {
    n_2.f(p0, "p0");
    return new LobbyRequest(p0);
  }
}
