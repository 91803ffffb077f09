/*
 * Maps drawable resources to static int ids; the values are resource ids, not images, so callers
 * turn them into drawables through Resources or hand them to views that take an id.
 */
package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableRes {
    /**
     * The upper-case names cover shared board art: checkers, their shadow, dice and an overlay.
     * The left name is what callers compile against, so renaming it means changing every caller,
     * while renaming the resource file means changing only the right side.
     */
    public static final int CHECKERS = com.fenbeza.smartbackgammon.R.drawable.checkers;
    public static final int CHECKER_SHADOW = com.fenbeza.smartbackgammon.R.drawable.checker_shadow;
    public static final int DICE = com.fenbeza.smartbackgammon.R.drawable.dice;
    public static final int OVERLAY_DRAWABLE = com.fenbeza.smartbackgammon.R.drawable.overlay_drawable;
    /**
     * If the right side names a resource that the build does not generate, compilation stops here,
     * so a removed or renamed image is caught before the app runs.
     */
    public static final int avatarPlaceholder = com.fenbeza.smartbackgammon.R.drawable.avatar_placeholder;
    public static final int doubleTurnIcon = com.fenbeza.smartbackgammon.R.drawable.double_turn_icon;
    public static final int emoji_sprites = com.fenbeza.smartbackgammon.R.drawable.emoji_sprites;
    public static final int flag_active = com.fenbeza.smartbackgammon.R.drawable.flag_active;
    public static final int flag_idle = com.fenbeza.smartbackgammon.R.drawable.flag_idle;
    public static final int gameModeIcon = com.fenbeza.smartbackgammon.R.drawable.game_mode_icon;
    public static final int matchBadge = com.fenbeza.smartbackgammon.R.drawable.match_badge;
    /**
     * nardeIcon and narde_icon below read the same R field, so both hold one id and compare equal;
     * pointing one at another resource separates them.
     */
    public static final int nardeIcon = com.fenbeza.smartbackgammon.R.drawable.narde_icon;
    /**
     * The narde_ entries run through nine suffixes: bottom, edge, field, mid, primary, quaternary,
     * secondary, tertiary and top. They match the zalnovio_ set below name for name.
     */
    public static final int narde_bottom = com.fenbeza.smartbackgammon.R.drawable.narde_bottom;
    public static final int narde_edge = com.fenbeza.smartbackgammon.R.drawable.narde_edge;
    public static final int narde_field = com.fenbeza.smartbackgammon.R.drawable.narde_field;
    public static final int narde_icon = com.fenbeza.smartbackgammon.R.drawable.narde_icon;
    public static final int narde_mid = com.fenbeza.smartbackgammon.R.drawable.narde_mid;
    public static final int narde_primary = com.fenbeza.smartbackgammon.R.drawable.narde_primary;
    public static final int narde_quaternary = com.fenbeza.smartbackgammon.R.drawable.narde_quaternary;
    public static final int narde_secondary = com.fenbeza.smartbackgammon.R.drawable.narde_secondary;
    public static final int narde_tertiary = com.fenbeza.smartbackgammon.R.drawable.narde_tertiary;
    public static final int narde_top = com.fenbeza.smartbackgammon.R.drawable.narde_top;
    public static final int specialModeIcon = com.fenbeza.smartbackgammon.R.drawable.special_mode_icon;
    public static final int strip_edge_horizontal = com.fenbeza.smartbackgammon.R.drawable.strip_edge_horizontal;
    public static final int strip_edge_vertical = com.fenbeza.smartbackgammon.R.drawable.strip_edge_vertical;
    public static final int tournamentModeIcon = com.fenbeza.smartbackgammon.R.drawable.tournament_mode_icon;
    /**
     * Each tournament icon has a plain counterpart for the same name: tournamentNardeIcon goes
     * with nardeIcon, and tournamentZalnovioIcon with zalnovioIcon.
     */
    public static final int tournamentNardeIcon = com.fenbeza.smartbackgammon.R.drawable.tournament_narde_icon;
    public static final int tournamentZalnovioIcon = com.fenbeza.smartbackgammon.R.drawable.tournament_zalnovio_icon;
    public static final int zalnovioIcon = com.fenbeza.smartbackgammon.R.drawable.zalnovio_icon;
    /**
     * The zalnovio_ entries mirror the narde_ ones above by suffix, but each field is its own R
     * lookup, so no id is shared between the two sets.
     */
    public static final int zalnovio_bottom = com.fenbeza.smartbackgammon.R.drawable.zalnovio_bottom;
    public static final int zalnovio_edge = com.fenbeza.smartbackgammon.R.drawable.zalnovio_edge;
    public static final int zalnovio_field = com.fenbeza.smartbackgammon.R.drawable.zalnovio_field;
    public static final int zalnovio_mid = com.fenbeza.smartbackgammon.R.drawable.zalnovio_mid;
    public static final int zalnovio_primary = com.fenbeza.smartbackgammon.R.drawable.zalnovio_primary;
    public static final int zalnovio_quaternary = com.fenbeza.smartbackgammon.R.drawable.zalnovio_quaternary;
    public static final int zalnovio_secondary = com.fenbeza.smartbackgammon.R.drawable.zalnovio_secondary;
    public static final int zalnovio_tertiary = com.fenbeza.smartbackgammon.R.drawable.zalnovio_tertiary;
    public static final int zalnovio_top = com.fenbeza.smartbackgammon.R.drawable.zalnovio_top;
}
