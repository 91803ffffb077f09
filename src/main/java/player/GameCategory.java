package player;

import W4.g_2;

public enum GameCategory {
    PLAY_MONEY,
    REAL_MONEY;
    
    private static final P4.a_2 entries = P4.b_2.a(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(g_2 defaultConstructorMarker) {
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

    public final boolean isPlayMoney() {
        return this == PLAY_MONEY;
    }
}
