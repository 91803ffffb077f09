/*
 * The Skin implementation for the zalnovio game, returned by Skin.Selector for CLASSIC style with
 * ZALNOVIO. It has the same shape as NardeTileSet, with zalnovio resources.
 */
package board.render;

import res.ColorRes;
import res.DrawableRes;

/**
 * Stateless singleton holding resource ids for the zalnovio board. getBottom through getTop
 * supply the five tiles for ZalnovioBoard.buildBitmap.
 */
public final class ZalnovioTileSet implements Skin {
    public static final ZalnovioTileSet INSTANCE;
    /**
     * The only color resource id here. Every other getter hands out a drawable id.
     */
    private static final int backgroundRes;
    private static final int primaryRes;
    private static final int secondaryRes;
    private static final int tertiaryRes;
    private static final int quaternaryRes;
    /**
     * These five tile ids are not part of Skin, so callers need the concrete type to reach them,
     * as ZalnovioBoard does through INSTANCE.
     */
    private static final int bottomRes;
    private static final int edgeRes;
    private static final int fieldRes;
    private static final int midRes;
    private static final int topRes;

    private ZalnovioTileSet() {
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
        // The ids are fixed here once, during class initialisation, and never change afterwards.
        // The singleton itself holds no state.
        ZalnovioTileSet instance = new ZalnovioTileSet();
        INSTANCE = instance;
        backgroundRes = ColorRes.zalnovio_background;
        primaryRes = DrawableRes.zalnovio_primary;
        secondaryRes = DrawableRes.zalnovio_secondary;
        tertiaryRes = DrawableRes.zalnovio_tertiary;
        quaternaryRes = DrawableRes.zalnovio_quaternary;
        bottomRes = DrawableRes.zalnovio_bottom;
        edgeRes = DrawableRes.zalnovio_edge;
        fieldRes = DrawableRes.zalnovio_field;
        midRes = DrawableRes.zalnovio_mid;
        topRes = DrawableRes.zalnovio_top;
    }

}
