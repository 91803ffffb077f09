/*
 * Plays SoundEffect sounds through the inherited pool and drops repeats of the same effect that
 * come within 80 milliseconds. initSoundPool loads every effect once at priority 1 and records the
 * pool id under the effect's ordinal. Both play and the overridden playSound go through
 * playThrottled before reaching the superclass player.
 */
package app.zalnovio.screens;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;
import app.core2.FeedbackPlayer;
import app.ui.state.IndexedArrayMap;
import kotlin.jvm.internal.Intrinsics;

public final class SoundPlayer extends FeedbackPlayer {
   private final long minIntervalMillis = 80L;
   private final IndexedArrayMap lastPlayedTimes = new IndexedArrayMap();

   @Override
   public void playSound(Enum sound) {
      this.playThrottled((SoundEffect)sound);
   }

   @Override
   protected void initSoundPool(Context context, SoundPool soundPool, SparseIntArray soundMap) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(soundPool, "soundPool");
      Intrinsics.checkNotNullParameter(soundMap, "soundMap");
      SoundEffect[] ls = SoundEffect.values();
      int i = 0;

      for(int count = ls.length; i < count; ++i) {
         SoundEffect sound = ls[i];
         soundMap.put(sound.ordinal(), soundPool.load(context, sound.getSoundResId(), 1));
      }

   }

   public void play(SoundEffect sound) {
      this.playSound(sound);
   }

   // Skips a sound replayed within the minimum interval.
   public void playThrottled(SoundEffect sound) {
      Intrinsics.checkNotNullParameter(sound, "sound");
      long currentTime = System.currentTimeMillis();
      // An effect that has never been played reads 0, so its first play always passes the check.
      Object lastValue = this.lastPlayedTimes.getOrDefault(sound, 0L);
      Intrinsics.checkNotNull(lastValue);
      long lastTime = ((Number)lastValue).longValue();
      // Example: plays at 1000 ms and then 1070 ms differ by 70, which is not above 80, so the
      // second is skipped and the stored time stays 1000. A third play at 1081 goes ahead. Because
      // the comparison is strict, plays exactly 80 ms apart are also skipped.
      if (currentTime - lastTime > this.minIntervalMillis) {
         this.lastPlayedTimes.setValue(sound, currentTime);
         // This must be super.playSound; calling this.playSound would re-enter playThrottled.
         super.playSound(sound);
      }

   }
}
