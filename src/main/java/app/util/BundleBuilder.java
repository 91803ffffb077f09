/*
 * Wraps an Android Bundle so that a lambda can fill it. The companion's build creates a new
 * Bundle, hands a wrapper to the lambda and returns the filled Bundle. buildInto does the same on
 * a given Bundle, or on a new one when given null. The static put methods write one typed value
 * under a key into a raw Bundle, and equality, hashing and text all defer to the wrapped Bundle.
 */
package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

public final class BundleBuilder {
    public static final Companion Companion = new Companion(null);
    private final Bundle bundle;

    private BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final BundleBuilder of(Bundle bundle) {
        return new BundleBuilder(bundle);
    }

    /**
     * Bit 1 of i replaces the bundle argument with a new Bundle, so a call with (null, 1, null)
     * yields an empty Bundle; without that bit the given bundle is null-checked and returned.
     */
    public static Bundle createBundle$default(Bundle bundle, int i, DefaultConstructorMarker marker) {
        if ((i & 1) != 0) {
            bundle = new Bundle();
        }
        return checkBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.bundle, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.bundle);
    }

    @Override
    public String toString() {
        return toStringImpl(this.bundle);
    }

    public static Bundle checkBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        return bundle;
    }

    public static boolean equalsImpl(Bundle bundle, Object obj) {
        // Equal only when the other object is a BundleBuilder and the two wrapped Bundles compare
        // equal under Intrinsics.areEqual, which also handles nulls.
        return (obj instanceof BundleBuilder) && Intrinsics.areEqual(bundle, ((BundleBuilder) obj).unbox());
    }

    public static int hashCodeImpl(Bundle bundle) {
        return bundle.hashCode();
    }

    public static final void putBoolean(Bundle bundle, String $this$rangeTo, boolean value) {
        Intrinsics.checkNotNullParameter($this$rangeTo, "$this$rangeTo");
        bundle.putBoolean($this$rangeTo, value);
    }

    public static final void putInt(Bundle bundle, String $this$rangeTo, int value) {
        Intrinsics.checkNotNullParameter($this$rangeTo, "$this$rangeTo");
        bundle.putInt($this$rangeTo, value);
    }

    public static final void putParcelable(Bundle bundle, String $this$rangeTo, Parcelable parcelable) {
        Intrinsics.checkNotNullParameter($this$rangeTo, "$this$rangeTo");
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        bundle.putParcelable($this$rangeTo, parcelable);
    }

    public static final void putString(Bundle bundle, String $this$rangeTo, String string) {
        Intrinsics.checkNotNullParameter($this$rangeTo, "$this$rangeTo");
        Intrinsics.checkNotNullParameter(string, "string");
        bundle.putString($this$rangeTo, string);
    }

    public static String toStringImpl(Bundle bundle) {
        return "BundleBuilder(bundle=" + bundle + ")";
    }

    public final Bundle unbox() {
        return this.bundle;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Bundle build(Function1<? super BundleBuilder, Unit> init) {
            Intrinsics.checkNotNullParameter(init, "init");
            // Each call gets a fresh Bundle, so separate builds never share state.
            BundleBuilder builder = BundleBuilder.of(BundleBuilder.createBundle$default(null, 1, null));
            init.invoke(builder);
            return builder.unbox();
        }

        public final Bundle buildInto(Bundle bundle, Function1<? super BundleBuilder, Unit> init) {
            Intrinsics.checkNotNullParameter(init, "init");
            if (bundle == null) {
                bundle = BundleBuilder.createBundle$default(null, 1, null);
            } else {
                bundle = BundleBuilder.checkBundle(bundle);
            }
            init.invoke(BundleBuilder.of(bundle));
            // Returns the same Bundle instance it was given, now holding what init wrote, or the
            // newly created one when bundle was null.
            return bundle;
        }
    }
}
