/*
 * A one-argument function that takes an observer function and calls it with the stored
 * GameCategory. LobbyModule.setMode passes one to forEachObserver so that each observer receives
 * the new mode.
 */
package app.game3;




import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import player.GameCategory;

final class ModeChangeAction extends Lambda implements Function1 {
    final GameCategory mode;

    ModeChangeAction(GameCategory gameCategory) {
        super(1);
        this.mode = gameCategory;
    }

    public final void invokeWith(Function1 $this$invoke) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$invoke");
        $this$invoke.invoke(this.mode);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit to satisfy Function1's Object result.
        invokeWith((Function1) obj);
        return Unit.INSTANCE;
    }
}
