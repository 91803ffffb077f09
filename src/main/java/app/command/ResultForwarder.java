package app.command;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapts a ResponseCommand callback. The response must be non-null and is passed unchanged to
 * consumer.
 */
final class ResultForwarder extends Lambda implements Function1 {
    final Function1 consumer;

    ResultForwarder(Function1 consumer) {
        super(1);
        this.consumer = consumer;
    }

    public final void accept(ResponseCommand responseCommand) {
        Intrinsics.checkNotNullParameter(responseCommand, "it");
        this.consumer.invoke(responseCommand);
    }

    @Override
    public Object invoke(Object obj) {
        accept((ResponseCommand) obj);
        return Unit.INSTANCE;
    }
}
