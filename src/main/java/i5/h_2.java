/*
 * Result wrapper for channel operations. A raw result is either a plain value, the shared c_2
 * "Failed" marker, or an a_2 "Closed" object that carries a cause. The static helpers work on the
 * raw object, and c is the identity function, so the unboxed form is the object itself. An h_2
 * instance boxes a raw object through b and hands equals, hashCode and toString to the statics.
 * The nested b_2 builds the three kinds.
 */
package i5;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    public static final b_2 b = new b_2(null);
    /**
     * Single shared failure marker. f and i test for the type c_2, so a Closed result, which
     * extends c_2, also counts as failed.
     */
    private static final c_2 c = new c_2();
    private final Object a;

    private h_2(Object value) {
        this.a = value;
    }

    public static final c_2 a() {
        return c;
    }

    public static final h_2 b(Object value) {
        return new h_2(value);
    }

    public static Object c(Object value) {
        return value;
    }

    public static boolean d(Object obj, Object other) {
        // Equal only to another h_2 whose raw object is equal; a raw object is never equal to a
        // box.
        if (!(other instanceof h_2) || !Intrinsics.areEqual(obj, ((h_2) other).k())) {
            return false;
        }
        return true;
    }

    public static final Throwable e(Object obj) {
        a_2 closed;
        // Only Closed results carry a cause; values, the Failed marker and Closed(null) all give
        // null.
        if (obj instanceof a_2) {
            closed = (a_2) obj;
        } else {
            closed = null;
        }
        if (closed != null) {
            return closed.a;
        }
        return null;
    }

    public static final Object f(Object obj) {
        // Returns null for both Failed and Closed; every other object is returned unchanged.
        if (obj instanceof c_2) {
            return null;
        }
        return obj;
    }

    public static int g(Object obj) {
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    public static final boolean h(Object obj) {
        return obj instanceof a_2;
    }

    public static final boolean i(Object obj) {
        // Succeeds only when the object is no c_2 at all, so a Closed result is not a success.
        return !(obj instanceof c_2);
    }

    public static String j(Object obj) {
        // Closed prints as "Closed(cause)"; anything else, the Failed marker included, is wrapped
        // in "Value(...)".
        if (obj instanceof a_2) {
            return obj.toString();
        }
        return "Value(" + obj + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return d(this.a, obj);
    }

    @Override
    public int hashCode() {
        return g(this.a);
    }

    public final Object k() {
        return this.a;
    }

    @Override
    public String toString() {
        return j(this.a);
    }

    public static final class a_2 extends c_2 {
        public final Throwable a;

        public a_2(Throwable cause) {
            this.a = cause;
        }

        @Override
        public boolean equals(Object other) {
            // Two Closed results are equal when their causes are equal or both null.
            return other instanceof a_2 ? Intrinsics.areEqual(this.a, ((a_2) other).a) : false;
        }

        @Override
        public int hashCode() {
            Throwable cause = this.a;
            if (cause != null) {
                return cause.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            return "Closed(" + this.a + ")";
        }
    }

    public static final class b_2 {
        private b_2() {
        }

        public b_2(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Builders for the three kinds: closed with a cause, the shared failure marker, and a
         * successful value.
         */
        public final Object a(Throwable cause) {
            return h_2.c(new a_2(cause));
        }

        public final Object b() {
            return h_2.c(h_2.a());
        }

        public final Object c(Object value) {
            return h_2.c(value);
        }
    }

    public static class c_2 {
        @Override
        public String toString() {
            return "Failed";
        }
    }
}
