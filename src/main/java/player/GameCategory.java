package player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;


public enum GameCategory {
    PLAY_MONEY,
    REAL_MONEY;
    
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Play money shows no symbol. Every other category, which today means only REAL_MONEY, shows a
     * dollar sign.
     */
    public final String getCurrencySymbol() {
        if (isPlayMoney()) {
            return "";
        }
        return "$";
    }

    /**
     * The currency symbol under the name the sidebar fragments read.
     */
    public final String getSymbol() {
        return getCurrencySymbol();
    }

    public final boolean isPlayMoney() {
        return this == PLAY_MONEY;
    }

    /**
     * The currency symbol, under the name the game screens read.
     */
    public final String getCurrency() {
        return getCurrencySymbol();
    }
}
