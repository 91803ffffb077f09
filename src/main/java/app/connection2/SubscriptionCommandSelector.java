/*
 * Shared one-argument function that maps a subscription to its subscriber function;
 * flushSubscribers passes it to the bus's removeMatching.
 */
package app.connection2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SubscriptionCommandSelector extends Lambda implements Function1 {

    public static final SubscriptionCommandSelector SELECTOR = new SubscriptionCommandSelector();

    SubscriptionCommandSelector() {
        super(1);
    }

    public final Function1 select(CommandProcessor.Subscription it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getSubscriber();
    }

    @Override
    public Object invoke(Object subscription) {
        // Casts its argument, so anything other than a Subscription throws ClassCastException.
        return this.select((CommandProcessor.Subscription) subscription);
    }
}
