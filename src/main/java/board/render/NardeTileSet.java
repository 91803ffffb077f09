/*
 * A single instance holding the narde board's resource ids. The Skin getters return one color id
 * and four drawable ids. getBottom through getTop give the five tiles that NardeBoard.buildBitmap
 * composes. Skin.Selector returns this instance for CLASSIC style with NARDE.
 */
package board.render;

import res.ColorRes;
import res.DrawableRes;

public final class NardeTileSet implements Skin {
    public static final NardeTileSet INSTANCE;
    /**
     * A color resource id, unlike every other field here, which holds a drawable id.
     */
    private static final int backgroundRes;
    private static final int primaryRes;
    private static final int secondaryRes;
    private static final int tertiaryRes;
    private static final int quaternaryRes;
    private static final int bottomRes;
    private static final int edgeRes;
    private static final int fieldRes;
    private static final int midRes;
    private static final int topRes;

    private NardeTileSet() {
    }

    @Override
    public int getSecondary() {
        return secondaryRes;
    }

    @Override
    public int getPrimary() {
        return primaryRes;
    }

    @Override
    public int getTertiary() {
        return tertiaryRes;
    }

    @Override
    public int getQuaternary() {
        return quaternaryRes;
    }

    @Override
    public int getBackground() {
        return backgroundRes;
    }

    public int getBottom() {
        return bottomRes;
    }

    public int getEdge() {
        return edgeRes;
    }

    public int getField() {
        return fieldRes;
    }

    public int getMid() {
        return midRes;
    }

    public int getTop() {
        return topRes;
    }

    static {
        // Every id is a static constant set once during class initialisation, so each getter
        // returns the same value for the life of the process.
        NardeTileSet instance = new NardeTileSet();
        INSTANCE = instance;
        backgroundRes = ColorRes.narde_background;
        primaryRes = DrawableRes.narde_primary;
        secondaryRes = DrawableRes.narde_secondary;
        tertiaryRes = DrawableRes.narde_tertiary;
        quaternaryRes = DrawableRes.narde_quaternary;
        bottomRes = DrawableRes.narde_bottom;
        edgeRes = DrawableRes.narde_edge;
        fieldRes = DrawableRes.narde_field;
        midRes = DrawableRes.narde_mid;
        topRes = DrawableRes.narde_top;
    }
}
