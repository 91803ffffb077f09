package app.pages;

/**
 * Paths of the portal pages the lobby opens; play-money pages carry the "pm/" prefix.
 */
public final class PortalPages {
    private PortalPages() {
    }

    /**
     * The portal home page of the category: "pm/home" for play money, else "home".
     */
    public static String root(boolean isPlayMoney) {
        return isPlayMoney ? "pm/home" : "home";
    }
}
