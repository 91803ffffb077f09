/*
 * Shared getter that reads getView() from a GameListPacket; LobbyManager gives it to its
 * CommandQueue to pull the lobby result out of each reply packet.
 */
package app.lobby2;


import kotlin.jvm.internal.PropertyReference1Impl;
import app.packet2.GameListPacket;

final class LobbyInfoGetter extends PropertyReference1Impl {
  public static final LobbyInfoGetter INSTANCE = new LobbyInfoGetter();

  LobbyInfoGetter() {
    super(GameListPacket.class, "lobbyInfo", "getLobbyInfo()Lcom/fenbeza/smartbackgammon/protocol/data/LobbyInfo;", 0);
  }

  @Override
  public Object get(Object object) {
    return ((GameListPacket) object).getView();
  }
}
