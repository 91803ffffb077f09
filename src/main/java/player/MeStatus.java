/*
 * Immutable status record whose transitions each return a new instance. withFailureReason,
 * asLoaded and asUnloaded all set ready to true and overwrite loaded, the failure reason and
 * pending. withSyncFlags forces enabled to true and stores its argument in stale. The start,
 * update and expiry times pass through every transition unchanged. The full constructor is
 * private, so instances come only from the synthetic constructors or these transitions.
 */
package player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.ui.state.UnsignedLong;

public final class MeStatus {
    private final String failureReason;
    private final long expiryTime;
    private final boolean loaded;
    private final boolean ready;
    private final boolean stale;
    private final long startTime;
    private final long updateTime;
    private final boolean pending;
    private final boolean enabled;

    public /* synthetic */ MeStatus(boolean ready, boolean loaded, String failureReason, boolean pending, boolean enabled, boolean stale, long startTime, long updateTime, long expiryTime, DefaultConstructorMarker defaultConstructorMarker) {
        this(ready, loaded, failureReason, pending, enabled, stale, startTime, updateTime, expiryTime);
    }

    public /* synthetic */ MeStatus(boolean ready, boolean loaded, String failureReason, boolean pending, boolean enabled, boolean stale, long startTime, long updateTime, long expiryTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit from 1 to 256 replaces one argument, in order, with its default: false for
        // flags, "" for the reason, 0 for the start and update times, and UnsignedLong's zero
        // value for expiry. Mask 511 builds an all-default status.
        this((mask & 1) != 0 ? false : ready, (mask & 2) != 0 ? false : loaded, (mask & 4) != 0 ? "" : failureReason, (mask & 8) != 0 ? false : pending, (mask & 16) != 0 ? false : enabled, (mask & 32) != 0 ? false : stale, (mask & 64) != 0 ? 0 : startTime, (mask & 128) != 0 ? 0 : updateTime, (mask & 256) != 0 ? UnsignedLong.Companion.getZeroValue() : expiryTime);
    }

    public final String getFailureReason() {
        return this.failureReason;
    }

    public final long getExpiryTime() {
        return this.expiryTime;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final boolean isStale() {
        return this.stale;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isPending() {
        return this.pending;
    }

    public final MeStatus withFailureReason(String meFailureReason, boolean pending) {
        Intrinsics.checkNotNullParameter(meFailureReason, "meFailureReason");
        // Records a failure as ready but not loaded, keeping the given reason. The caller decides
        // pending.
        return new MeStatus(true, false, meFailureReason, pending, this.enabled, this.stale, this.startTime, this.updateTime, this.expiryTime, null);
    }

    public final MeStatus asLoaded() {
        // Success clears the reason to an empty string and sets pending to false.
        return new MeStatus(true, true, "", false, this.enabled, this.stale, this.startTime, this.updateTime, this.expiryTime, null);
    }

    public final MeStatus asUnloaded() {
        // Same as asLoaded except that loaded is false, giving a ready, unloaded status with no
        // failure reason.
        return new MeStatus(true, false, "", false, this.enabled, this.stale, this.startTime, this.updateTime, this.expiryTime, null);
    }

    public final MeStatus withSyncFlags(boolean enabled) {
        // The parameter named enabled is stored in the stale slot, and enabled itself becomes
        // true. For example, withSyncFlags(false) gives enabled true and stale false.
        return new MeStatus(this.ready, this.loaded, this.failureReason, this.pending, true, enabled, this.startTime, this.updateTime, this.expiryTime, null);
    }

    private MeStatus(boolean ready, boolean loaded, String failureReason, boolean pending, boolean enabled, boolean stale, long startTime, long updateTime, long expiryTime) {
        // failureReason must be non-null. The transitions use an empty string to mean no failure.
        Intrinsics.checkNotNullParameter(failureReason, "failureReason");
        this.ready = ready;
        this.loaded = loaded;
        this.failureReason = failureReason;
        this.pending = pending;
        this.enabled = enabled;
        this.stale = stale;
        this.startTime = startTime;
        this.updateTime = updateTime;
        this.expiryTime = expiryTime;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
