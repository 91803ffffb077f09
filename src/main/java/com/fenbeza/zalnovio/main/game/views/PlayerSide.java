/*
 * The board side where a view sits; updateDoubleDie uses CENTER while the cube is not doubled.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerSide {
    OPPO,
    CENTER,
    ME;

    private static final EnumEntries<PlayerSide> entries = EnumEntriesKt.enumEntries(values());
}
