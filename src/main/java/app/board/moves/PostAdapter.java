/*
 * Bound one-argument function that forwards each block it receives to MainThreadDispatcher.post on
 * the receiver given at construction.
 */
package app.board.moves;




import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.core2.MainThreadDispatcher;

final class PostAdapter extends FunctionReferenceImpl implements Function1 {
    PostAdapter(Object p0) {
        // The receiver passed here is the dispatcher that every later call posts to.
        super(1, p0, MainThreadDispatcher.class, "post", "post(Lkotlin/jvm/functions/Function0;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        post((Function0) obj);
        // A Function1 must return an object, so Unit.INSTANCE is returned after posting.
        return Unit.INSTANCE;
    }

    public final void post(Function0 p0) {
        // A null block throws before anything reaches the dispatcher.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((MainThreadDispatcher) this.receiver).post(p0);
    }
}
