/*
 * Adds two persisted flags, one-tap handling and tutorial shown, to a settings base constructed
 * with the "SOUND_BG" and "VIBRO_BG" keys. onAttach loads both from persistent storage, with
 * one-tap defaulting to true and the tutorial flag to false. Each setter writes to storage only
 * when the value actually changes.
 */
package app.zalnovio.screens;

import android.content.Context;
import app.portal2.AuthActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SoundSettings extends AuthActivity {
   public static final SoundSettings.SoundSettingsCompanion Companion = new SoundSettings.SoundSettingsCompanion((DefaultConstructorMarker)null);
   private boolean oneTapHandling;
   private boolean tutorialShown;

   public SoundSettings() {
      super("SOUND_BG", "VIBRO_BG");
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // Loading goes through the setters. The fields start false, so a loaded true is written back
      // to storage once, while a loaded false writes nothing.
      this.setOneTapHandling(this.getPersistent().getBoolean("set-one_tap_handling", true));
      this.setTutorialShown(this.getPersistent().getBoolean("ttrlshwn", false));
   }

   public final boolean getOneTapHandling() {
      return this.oneTapHandling;
   }

   public final boolean getTutorialShown() {
      return this.tutorialShown;
   }

   public final void setOneTapHandling(boolean value) {
      if (this.oneTapHandling != value) {
         this.oneTapHandling = value;
         this.getPersistent().putBoolean("set-one_tap_handling", value);
      }

   }

   public final void setTutorialShown(boolean value) {
      if (this.tutorialShown != value) {
         this.tutorialShown = value;
         this.getPersistent().putBoolean("ttrlshwn", value);
      }

   }

   public static final class SoundSettingsCompanion {
      private SoundSettingsCompanion() {
      }

      public SoundSettingsCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
