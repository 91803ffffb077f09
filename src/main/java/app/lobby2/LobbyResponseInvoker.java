package app.lobby2;

import H4.x_2;

import V4.l_2;

import W4.n_2;
import W4.o_2;

import player.GameCategory;

final class LobbyResponseInvoker extends o_2 implements l_2 {
  final GameCategory category;

  LobbyResponseInvoker(GameCategory gameCategory) {
    super(1);
    this.category = gameCategory;
  }

  public final void deliverTo(l_2 notifier) {
    n_2.f(notifier, "$this$invoke");
    // Each observer learns only whether the category was play money, not the lobby data itself.
    notifier.o(category.isPlayMoney());
  }

  @Override
  public Object o(Object object) {
    deliverTo((l_2) object);
    return x_2.a;
  }
}
