/*
 * Defines a guest module that is told of app milestones through onWorkerReady, each milestone
 * identified by a fixed integer code. fromCode maps a code back to its Event by linear search and
 * throws for a code that matches no Event. Helpers forwards to the GuestModule default reset and
 * service lookup.
 */
package app.core2;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface WorkerListener extends GuestModule {
    enum Event {
        FIRST_LAUNCH(1),
        REGISTER(2),
        LOGIN(3),
        LOBBY_SHOWN(4),
        JOIN(5),
        /**
         * Code 6 is skipped, so fromCode(6) throws.
         */
        SIT_PRESSED(7),
        REGISTER_SCREEN(8);

        private static final EnumEntries codes = EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
        /**
         * Cached once; getAll hands out this same array, so writing into it changes what fromCode
         * searches.
         */
        private static final Event[] values = values();
        private final int code;

        private Event(int code) {
            this.code = code;
        }

        public static final Event[] getAll() {
            return values;
        }

        public final int getCode() {
            return this.code;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            public final Event fromCode(int code) {
                for (Event event : getAll()) {
                    if (event.code == code) return event;
                }
                // For example, fromCode(0) throws IllegalArgumentException with "No event with
                // code 0".
                throw new IllegalArgumentException("No event with code " + code);
            }

        }
    }

    public static abstract class Helpers {
        public static void init(WorkerListener audioResources) {
            // Runs GuestModule's default onReset for the given listener.
            GuestModule.DefaultImpls.onReset(audioResources);
        }

        public static Object resolveService(WorkerListener audioResources, List services, String service) {
            Intrinsics.checkNotNullParameter(services, "$receiver");
            Intrinsics.checkNotNullParameter(service, "service");
            return GuestModule.DefaultImpls.getService(audioResources, services, service);
        }

    }
    void onWorkerReady(Event event);
}
