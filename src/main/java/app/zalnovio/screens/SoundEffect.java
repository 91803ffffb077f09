/*
 * Lists the game's sound effects, each tied to a raw audio resource id. SoundPlayer loads one
 * sound per constant and keys each loaded sound by the constant's ordinal.
 */
package app.zalnovio.screens;

import app.zalnovio.res.RawIds;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SoundEffect {
   BUTTON_CLICK(RawIds.button_click),
   CHECKER_MOVE(RawIds.checker_move),
   DICE_ROLL(RawIds.dice_roll),
   NO_MOVES(RawIds.no_moves);

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int soundResId;

   private SoundEffect(int soundResId) {
      this.soundResId = soundResId;
   }

   public final int getSoundResId() {
      return this.soundResId;
   }
}
