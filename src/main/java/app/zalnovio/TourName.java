/*
 * Immutable pair of a full tournament name and a short form; getTitle returns the full name as
 * well. Equality and hashing cover both strings, and toString labels the short form as short.
 */
package app.zalnovio;

import kotlin.jvm.internal.Intrinsics;

public final class TourName {
    private final String full;
    private final String shortName;

    public TourName(String full, String shortName) {
        Intrinsics.checkNotNullParameter(full, "full");
        // The name reported for a null short form is short, not shortName.
        Intrinsics.checkNotNullParameter(shortName, "short");
        this.full = full;
        this.shortName = shortName;
    }

    public final String getFull() {
        return this.full;
    }

    public final String getTitle() {
        return this.full;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TourName)) return false;
        TourName that = (TourName) other;
        if (!Intrinsics.areEqual(this.full, that.full)) return false;
        if (!Intrinsics.areEqual(this.shortName, that.shortName)) return false;
        return true;
    }

    public int hashCode() {
        // Both strings are non-null after the constructor checks, so hashCode is called on them
        // directly.
        return (this.full.hashCode() * 31) + this.shortName.hashCode();
    }

    public String toString() {
        return "TourName(full=" + this.full + ", short=" + this.shortName + ")";
    }
}
