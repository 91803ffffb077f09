/*
 * Clears pending card purchases once the in-app billing check settles. refresh runs only when the
 * billing Purchase class can be found and CardIds has an instance with its enabled flag set. It
 * then registers one callback: the supported path when CheckersHandler reports support, and the
 * fallback path otherwise. Both callbacks end in clearPending, which hands the pending cards and
 * ids to CheckersHandler and then empties the card list.
 */
package app.billing;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class Billing {
    public static final Billing instance = new Billing();

    private Billing() {
    }

    private final void clearPending() {
        CheckersHandler checkersHandler = CheckersHandler.instance;
        CardIds.Companion companion = CardIds.companion;
        // Both lists are handed over before the clear on the next line, so the handler still sees
        // this round's cards.
        CheckersHandler.handlePending(companion.getPendingCards(), companion.getPendingIds());
        companion.getPendingCards().clear();
    }

    public static final void refresh(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only when the billing library is present
        if (ClassFinder.find("com.android.billingclient.api.Purchase") != null) {
            CardIds.Companion companion = CardIds.companion;
            CardIds cardIds = companion.getInstance(context);
            if (cardIds != null && companion.getEnabled().get()) {
                if (CheckersHandler.isSupported()) {
                    cardIds.whenSupported("inapp", () -> clearAfterSupported());
                    // Returning here keeps the fallback callback from also being registered, so
                    // each refresh that reaches this branch sets up only one of the two.
                    return;
                }
                cardIds.whenFallback("inapp", () -> clearAfterFallback());
            }
        }
    }

    private static final void clearAfterSupported() {
        instance.clearPending();
    }

    private static final void clearAfterFallback() {
        instance.clearPending();
    }
}
