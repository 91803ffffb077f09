/*
 * Holds two arrays of PositionedWeight, the current slots and the backup slots. Both start as one
 * shared two-element array filled with the empty PositionedWeight. The setters replace an array by
 * reference, and the getters return the stored arrays themselves rather than copies.
 */
package app.game2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SlotHolder {

    private static final PositionedWeight[] EMPTY_SLOTS;

    static {
        // The array has length 2, and both entries are the same shared empty PositionedWeight.
        PositionedWeight[] emptySlots = new PositionedWeight[2];
        for (int i = 0; i < 2; i++) {
            emptySlots[i] = PositionedWeight.FACTORY.getEmpty();
        }
        EMPTY_SLOTS = emptySlots;
    }

    public static final SlotFactory FACTORY = new SlotFactory(null);
    private PositionedWeight[] slots;
    private PositionedWeight[] backupSlots;

    public SlotHolder() {
        // Default slots
        this.slots = EMPTY_SLOTS;
        // Both fields start on the same shared array, so writing an element through either getter
        // also changes the default for every SlotHolder that has not set its own array.
        this.backupSlots = EMPTY_SLOTS;
    }

    public static final class SlotFactory {
        private SlotFactory() {
        }

        public SlotFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the same shared array as the static getEmptySlots.
         */
        public final PositionedWeight[] getEmptySlots() {
            return SlotHolder.getEmptySlots();
        }
    }

    public static final PositionedWeight[] getEmptySlots() {
        return EMPTY_SLOTS;
    }

    public final PositionedWeight[] getSlots() {
        return this.slots;
    }

    public final PositionedWeight[] getBackupSlots() {
        return this.backupSlots;
    }

    public final void setSlots(PositionedWeight[] weightArr) {
        Intrinsics.checkNotNullParameter(weightArr, "<set-?>");
        this.slots = weightArr;
    }

    public final void setBackupSlots(PositionedWeight[] weightArr) {
        Intrinsics.checkNotNullParameter(weightArr, "<set-?>");
        this.backupSlots = weightArr;
    }
}
