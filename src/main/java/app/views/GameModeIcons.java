package app.views;

import com.fenbeza.views.DrawableIds;

/**
 * Icons of the two game modes, play money and real money, by the names the image repository uses.
 */
public final class GameModeIcons {
    public static final int gamemodePm = DrawableIds.pmIcon;
    public static final int gamemodeRm = DrawableIds.rmIcon;

    private GameModeIcons() {
    }
}
