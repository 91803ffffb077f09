/*
 * Action that LobbyManager passes to forEachObserver after a lobby response; each observer is a
 * one-argument function and is called with whether the response's category is play money.
 */
package app.lobby2;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.GameCategory;

final class LobbyResponseInvoker extends Lambda implements Function1 {
  final GameCategory category;

  LobbyResponseInvoker(GameCategory gameCategory) {
    super(1);
    this.category = gameCategory;
  }

  public final void deliverTo(Function1 notifier) {
    Intrinsics.checkNotNullParameter(notifier, "$this$invoke");
    notifier.invoke(category.isPlayMoney());
  }

  @Override
  public Object invoke(Object object) {
    deliverTo((Function1) object);
    return Unit.INSTANCE;
  }
}
