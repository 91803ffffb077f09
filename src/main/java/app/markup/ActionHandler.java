/*
 * Declares the one operation for carrying out an action request, plus a static bridge for Kotlin
 * callers that leave out trailing arguments. doRequest$default fills in a (0, 0) point and a
 * do-nothing callback when the matching mask bits are set. It then forwards to the handler's own
 * doRequest, so every path ends in the implementation's method.
 */
package app.markup;

import android.graphics.Point;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handler that performs the request of an action.
 */
public interface ActionHandler {

    /**
     * Performs the request for the given action type and URL at the given point; the callback
     * receives the action type, the URL and the resulting action.
     */
    void doRequest(ActionType actionType, String parameterizedUrl, Point point, Function3 callback);

    public abstract static class Defaults {
        /**
         * Bit 4 of defaultMask selects the default point and bit 8 the default callback; other
         * bits are ignored, so actionType and url always pass through unchanged. For example, a
         * mask of 12 replaces both. A non-null superMarker throws UnsupportedOperationException
         * before any call is made.
         */
        public static void doRequest$default(ActionHandler actionHandler, ActionType actionType, String url, Point point, Function3 callback, int defaultMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doRequest");
            }
            actionHandler.doRequest(actionType, url,
                    (defaultMask & 4) != 0 ? new Point(0, 0) : point,
                    (defaultMask & 8) != 0 ? NoOpCallback.INSTANCE : callback);
        }

        /**
         * Shared stateless callback of arity three; it rejects null arguments and otherwise does
         * nothing, and its generic bridge casts the three objects and returns Unit.
         */
        static final class NoOpCallback extends Lambda implements Function3 {
            public static final NoOpCallback INSTANCE = new NoOpCallback();

            NoOpCallback() {
                super(3);
            }

            public final void invoke(ActionType actionType, String urlHandler, PointedAction actionRequest) {
                Intrinsics.checkNotNullParameter(actionType, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(urlHandler, "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(actionRequest, "<anonymous parameter 2>");
            }

            @Override
            public Object invoke(Object actionType, Object url, Object action) {
                this.invoke((ActionType) actionType, (String) url, (PointedAction) action);
                return Unit.INSTANCE;
            }
        }
    }
}
