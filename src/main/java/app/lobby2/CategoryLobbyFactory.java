/*
 * Shared function that turns a GameCategory into a new LobbyRequest; LobbyManager hands it to its
 * CommandQueue to build the request for each enqueued category.
 */
package app.lobby2;



import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.request2.LobbyRequest;

import player.GameCategory;

final class CategoryLobbyFactory extends FunctionReferenceImpl implements Function1 {
  public static final CategoryLobbyFactory INSTANCE = new CategoryLobbyFactory();

  CategoryLobbyFactory() {
    super(1, LobbyRequest.class, "<init>", "<init>(Lcom/fenbeza/coreapp/protocol/data/GameCategory;)V", 0);
  }

  @Override
  public Object invoke(Object object) {
    return create((GameCategory) object);
  }

  public final LobbyRequest create(GameCategory p0) {
    // A null category throws here, before any request is built.
    Intrinsics.checkNotNullParameter(p0, "p0");
    return new LobbyRequest(p0);
  }
}
