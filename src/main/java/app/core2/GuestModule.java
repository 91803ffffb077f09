/*
 * Defines a module contract that lists its service names, is initialized with a Context and a
 * list, and can be reset. DefaultImpls holds static default bodies that implementations delegate
 * to.
 */
package app.core2;

import kotlin.collections.ArraysKt;
import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface GuestModule {

    abstract class DefaultImpls {
        public static void onReset(GuestModule $this) {
        }

        // Picks the entry of the list at the position of the service's name.
        public static Object getService(GuestModule $this, List receiver, String service) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            Intrinsics.checkNotNullParameter(service, "service");
            // For an unknown name, indexOf gives -1 and get throws IndexOutOfBoundsException. With
            // names {"a","b"}, "b" selects element 1.
            return receiver.get(ArraysKt.indexOf($this.getServiceNames(), service));
        }

        public static String[] noServices(GuestModule $this) {
            return new String[0];
        }
    }

    String[] getServiceNames();

    void initialize(Context context, List list);

    void onReset();
}
