package com.fenbeza.views;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class Drawables {
    public static final int cardBack = com.fenbeza.smartbackgammon.R.drawable.card_back;
}
