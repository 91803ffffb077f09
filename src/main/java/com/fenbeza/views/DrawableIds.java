/*
 * Maps card, icon and spinner drawables to names in this package, each field holding the same int
 * as the app's R.drawable entry.
 */
package com.fenbeza.views;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableIds {
    /**
     * Card art comes as four parts (face, joker, ranks and suits), each with a Large, Medium and
     * Small drawable, which gives the twelve card ids below in that order for each part.
     */
    public static final int cardFaceLarge = com.fenbeza.smartbackgammon.R.drawable.card_face_large;
    public static final int cardFaceMedium = com.fenbeza.smartbackgammon.R.drawable.card_face_medium;
    public static final int cardFaceSmall = com.fenbeza.smartbackgammon.R.drawable.card_face_small;
    public static final int cardJokerLarge = com.fenbeza.smartbackgammon.R.drawable.card_joker_large;
    public static final int cardJokerMedium = com.fenbeza.smartbackgammon.R.drawable.card_joker_medium;
    public static final int cardJokerSmall = com.fenbeza.smartbackgammon.R.drawable.card_joker_small;
    public static final int cardRanksLarge = com.fenbeza.smartbackgammon.R.drawable.card_ranks_large;
    public static final int cardRanksMedium = com.fenbeza.smartbackgammon.R.drawable.card_ranks_medium;
    public static final int cardRanksSmall = com.fenbeza.smartbackgammon.R.drawable.card_ranks_small;
    public static final int cardSuitsLarge = com.fenbeza.smartbackgammon.R.drawable.card_suits_large;
    public static final int cardSuitsMedium = com.fenbeza.smartbackgammon.R.drawable.card_suits_medium;
    public static final int cardSuitsSmall = com.fenbeza.smartbackgammon.R.drawable.card_suits_small;
    public static final int pmIcon = com.fenbeza.smartbackgammon.R.drawable.pm_icon;
    public static final int rmIcon = com.fenbeza.smartbackgammon.R.drawable.rm_icon;
    /**
     * The spinner has a second drawable for its background, kept under its own id.
     */
    public static final int spinner = com.fenbeza.smartbackgammon.R.drawable.spinner;
    public static final int spinnerBackground = com.fenbeza.smartbackgammon.R.drawable.spinner_background;
}
