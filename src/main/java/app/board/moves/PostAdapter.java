package app.board.moves;

import H4.Unit;

import V4.Function0;
import V4.Function1;

import W4.FunctionReferenceImpl;
import W4.Intrinsics;

import app.core2.MainThreadDispatcher;

/**
 * Turns MainThreadDispatcher.post into a one-argument function, so TransitionRunner can hand its
 * work to the dispatcher given at construction.
 */
final class PostAdapter extends FunctionReferenceImpl implements Function1 {
    PostAdapter(Object p0) {
        super(1, p0, MainThreadDispatcher.class, "post", "post(Lkotlin/jvm/functions/Function0;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        post((Function0) obj);
        // post yields nothing, so Unit is returned.
        return Unit.a;
    }

    public final void post(Function0 p0) {
        Intrinsics.f(p0, "p0");
        ((MainThreadDispatcher) this.f).post(p0);
    }
}
