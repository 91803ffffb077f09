package app.command;


import java.util.Objects;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class CommandRunnerKt {

    /**
     * Both arguments must be non-null. The work is packaged into DispatchTask and handed off.
     */
    public static final void dispatch(final Command command, final Function1 resultConsumer) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(resultConsumer, "resultConsumer");
        Objects.toString(command.getType());
        final class DispatchTask extends Lambda implements Function0 {
            DispatchTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                dispatchNow();
                return Unit.INSTANCE;
            }

            /**
             * Any Throwable from creating HttpRequestExecutor is caught, so it does not escape
             * dispatchNow.
             */
            public final void dispatchNow() {
                Object a;
                var pending = command;
                var consumer = resultConsumer;
                try {
                    Result.Companion companion = Result.Companion;
                    // ResultForwarder passes each ResponseCommand on to resultConsumer.
                    a = new HttpRequestExecutor(pending, new ResultForwarder(consumer));
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    a = ResultKt.createFailure(th);
                }
                // A pure Result query (exceptionOrNull-impl) on a stood here; its value was unused.
            }
        }
        ThreadsKt.thread(true, false, null, null, -1, new DispatchTask());
    }

    /**
     * Suspending form of dispatch. The coroutine resumes with the ResponseCommand passed to the
     * consumer.
     */
    public static final Object execute(Command command, Continuation continuation) {
        var safe = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        Continuation cont = safe;
        final class ResultSetter extends Lambda implements Function1 {
            public final void accept(ResponseCommand responseCommand) {
                Intrinsics.checkNotNullParameter(responseCommand, "it");
                // A SafeContinuation may be resumed only once, so at most one response may be
                // delivered per command.
                cont.resumeWith(responseCommand);
            }

            @Override
            public Object invoke(Object obj) {
                accept((ResponseCommand) obj);
                return Unit.INSTANCE;
            }

            ResultSetter() {
                super(1);
            }
        }
        dispatch(command, new ResultSetter());
        var objectOrThrowResult = safe.getOrThrow();
        // If the marker is returned, the caller suspends until resumeWith runs. Otherwise the
        // response arrived before this check and is returned directly.
        if (objectOrThrowResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return objectOrThrowResult;
    }
}
