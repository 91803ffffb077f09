/*
 * Adapts a tracker's delivery handler to a one-argument Kotlin function, so the command runner can
 * hand a ReportAppEventRequest result back to the EventTracker that sent it.
 */
package app.events2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.requests.ReportAppEventRequest;

final class EventDeliveryCallback extends FunctionReferenceImpl implements Function1 {
    EventDeliveryCallback(Object obj) {
        super(1, obj, EventTracker.class, "onEventDeliveredResult", "onEventDeliveredResult(Lcom/fenbeza/network/http/in/InReportAppEventCommand;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onEventDeliveredResult((ReportAppEventRequest) obj);
        return Unit.INSTANCE;
    }

    public final void onEventDeliveredResult(ReportAppEventRequest p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        // The receiver is the tracker passed to the constructor; the static bridge reaches its
        // private result handler.
        EventTracker.dispatchDeliveryResult((EventTracker) this.receiver, p0);
    }
}
