/*
 * Maps raw event type strings to a small enum through Companion.fromRawValue, with OTHER as the
 * fallback for anything unrecognised.
 */
package app.events;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum EventType {
    MOBILE_APP_INSTALL,
    CUSTOM,
    OTHER;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final EventType fromRawValue(String rawValue) {
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            if (Intrinsics.areEqual(rawValue, "MOBILE_APP_INSTALL")) {
                return EventType.MOBILE_APP_INSTALL;
            }
            // The raw value CUSTOM_APP_EVENTS maps to CUSTOM. The string CUSTOM itself, and any
            // change of case, falls through to OTHER because matching is exact.
            if (Intrinsics.areEqual(rawValue, "CUSTOM_APP_EVENTS")) {
                return EventType.CUSTOM;
            }
            return EventType.OTHER;
        }
    }
}
