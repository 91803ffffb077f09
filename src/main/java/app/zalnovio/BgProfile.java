/*
 * Immutable value pairing a point total with a champion flag; equality and hashing cover both
 * fields, so two profiles match only when the points and the flag both agree.
 */
package app.zalnovio;

public final class BgProfile {
    private final long points;
    private final boolean champion;

    public BgProfile(long points, boolean champion) {
        this.points = points;
        this.champion = champion;
    }

    public final long getPoints() {
        return this.points;
    }

    public final boolean isChampion() {
        return this.champion;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BgProfile)) return false;
        BgProfile that = (BgProfile) other;
        if (this.points != that.points) return false;
        if (this.champion != that.champion) return false;
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination over both fields, consistent with equals: equal
        // profiles always give equal hashes.
        return (Long.hashCode(this.points) * 31) + Boolean.hashCode(this.champion);
    }

    public String toString() {
        return "BgProfile(points=" + this.points + ", isChampion=" + this.champion + ")";
    }
}
