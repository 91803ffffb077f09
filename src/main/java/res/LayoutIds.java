/*
 * Holds layout ids for inflating views, for example through LayoutInflater.inflate. checker and
 * checkerView are separate layouts with separate ids, as are the three tabSwitcher entries.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class LayoutIds {
    public static final int checker = com.fenbeza.smartbackgammon.R.layout.checker;
    public static final int checkerView = com.fenbeza.smartbackgammon.R.layout.checker_view;
    public static final int content = com.fenbeza.smartbackgammon.R.layout.content;
    public static final int die = com.fenbeza.smartbackgammon.R.layout.die;
    /**
     * The hint layouts, from doublingCubeHint through profileHint here and textHint and
     * triangleTextHint below, each read their own resource, so changing one hint's layout leaves
     * the others alone.
     */
    public static final int doublingCubeHint = com.fenbeza.smartbackgammon.R.layout.doubling_cube_hint;
    public static final int emojiReactionHint = com.fenbeza.smartbackgammon.R.layout.emoji_reaction_hint;
    public static final int emojiSetHint = com.fenbeza.smartbackgammon.R.layout.emoji_set_hint;
    public static final int fingerprintCheck = com.fenbeza.smartbackgammon.R.layout.fingerprint_check;
    public static final int floatingEmoji = com.fenbeza.smartbackgammon.R.layout.floating_emoji;
    public static final int header = com.fenbeza.smartbackgammon.R.layout.header;
    public static final int kicked = com.fenbeza.smartbackgammon.R.layout.kicked;
    public static final int maintenance = com.fenbeza.smartbackgammon.R.layout.maintenance;
    public static final int noInternet = com.fenbeza.smartbackgammon.R.layout.no_internet;
    public static final int profileHint = com.fenbeza.smartbackgammon.R.layout.profile_hint;
    public static final int tabSwitcherIcon = com.fenbeza.smartbackgammon.R.layout.tab_switcher_icon;
    public static final int tabSwitcherTabs = com.fenbeza.smartbackgammon.R.layout.tab_switcher_tabs;
    /**
     * tabSwitcherText here is a layout id, while StyleableIds.tabSwitcherText is an attribute
     * index with the same name. A static import of both would clash, and passing one where the
     * other is wanted still compiles because both are int.
     */
    public static final int tabSwitcherText = com.fenbeza.smartbackgammon.R.layout.tab_switcher_text;
    public static final int textHint = com.fenbeza.smartbackgammon.R.layout.text_hint;
    public static final int triangleCard = com.fenbeza.smartbackgammon.R.layout.triangle_card;
    public static final int triangleTextHint = com.fenbeza.smartbackgammon.R.layout.triangle_text_hint;
}
