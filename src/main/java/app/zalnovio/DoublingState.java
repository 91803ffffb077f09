/*
 * Holds an immutable snapshot of doubling options: a limit, an availability flag, a reason text
 * and help link for when doubling is off, and an optional doubled flag. Companion.getDisabled
 * hands out one shared preset instance.
 */
package app.zalnovio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoublingState {

    public static final Companion Companion = new Companion(null);
    /**
     * Created once at class load and returned by every getDisabled call, so all callers share this
     * one object; it has limit 2, empty texts and a null doubled flag.
     */
    private static final DoublingState DISABLED = new DoublingState(2, true, "", "", null);
    private final int maxDoublings;
    private final boolean isAvailable;
    private final String disabledReasonText;
    private final String disabledHelpLink;
    /**
     * Boxed and not checked by the constructor, so it may be null as well as true or false;
     * callers of isDoubled must handle null before unboxing.
     */
    private final Boolean isDoubled;

    public DoublingState(int maxDoublings, boolean isAvailable, String disabledReasonText, String disabledHelpLink, Boolean isDoubled) {
        Intrinsics.checkNotNullParameter(disabledReasonText, "disabledReasonText");
        Intrinsics.checkNotNullParameter(disabledHelpLink, "disabledHelpLink");
        this.maxDoublings = maxDoublings;
        this.isAvailable = isAvailable;
        this.disabledReasonText = disabledReasonText;
        this.disabledHelpLink = disabledHelpLink;
        this.isDoubled = isDoubled;
    }

    public final int getMaxDoublings() {
        return this.maxDoublings;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final String getDisabledReasonText() {
        return this.disabledReasonText;
    }

    public final String getDisabledHelpLink() {
        return this.disabledHelpLink;
    }

    public final Boolean isDoubled() {
        return this.isDoubled;
    }

    public String toString() {
        return super.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final DoublingState getDisabled() {
            return DoublingState.DISABLED;
        }
    }
}
