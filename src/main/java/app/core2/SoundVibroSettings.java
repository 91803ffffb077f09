/*
 * Keeps a session's sound and vibration switches in step with two options, whose ids are given at
 * construction, and persists a counter under the "rca" preference key. syncOptions looks up both
 * options in the options manager and sets each flag from the option's current index. It also
 * installs an observer that updates the flag on every later change and then calls whatever
 * observer was there before. The persistent store and the options manager are reached through
 * BaseSession setting delegates keyed "sl.p_st" and "sl.o". A companion stores and reads a
 * "locale" string in the shared preferences, independent of any instance.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import options.Option;
import options.UserOptions;

public abstract class SoundVibroSettings extends BaseSession {
    /**
     * Property references passed to the delegates' getValue: index 0 is for the persistent store
     * and index 1 for the options manager, and the getters must use the matching index.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(SoundVibroSettings.class, "persistent", "getPersistent()Lcom/fenbeza/coreservices/PersistentSettings;", 0)), Reflection.property1(new PropertyReference1Impl(SoundVibroSettings.class, "optionsManager", "getOptionsManager()Lcom/fenbeza/coreservices/OptionsManager;", 0))};
    public static final Companion Companion = new Companion(null);
    private final String soundOptionId;
    private boolean soundEnabled;
    private final String vibroOptionId;
    private boolean vibroEnabled;
    /**
     * Stays -1 until onAttach loads the stored value, so the first load always counts as a change.
     */
    private int rcaLevel;
    private boolean batterySaver;
    private final BaseSession.SettingDelegate persistent;
    private final BaseSession.SettingDelegate optionsManager;

    public SoundVibroSettings(String soundOptionId, String vibroOptionId) {
        super();
        Intrinsics.checkNotNullParameter(soundOptionId, "soundOptionId");
        Intrinsics.checkNotNullParameter(vibroOptionId, "vibroOptionId");
        this.soundOptionId = soundOptionId;
        this.vibroOptionId = vibroOptionId;
        this.persistent = new BaseSession.SettingDelegate("sl.p_st");
        this.optionsManager = new BaseSession.SettingDelegate("sl.o");
        // Vibration starts enabled and sound disabled until options are applied or synced.
        this.rcaLevel = -1;
        this.vibroEnabled = true;
    }

    private final void setRcaLevel(int newLevel) {
        // Skips the write when the value is unchanged; any change is written straight to the
        // persistent store.
        if (this.rcaLevel != newLevel) {
            this.rcaLevel = newLevel;
            getPersistent().putInt("rca", this.rcaLevel);
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A missing key reads as 0; because the field starts at -1, even 0 is written back, so the
        // key exists after the first attach.
        setRcaLevel(getPersistent().getInt("rca", 0));
        final boolean batteryCharging = androidx.biometric.BiometricManager.from(context).canAuthenticate() == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;
        this.batterySaver = batteryCharging;
    }

    protected final OptionTabs getOptionsManager() {
        // The cast assumes the delegate keyed "sl.o" holds an OptionTabs.
        return (OptionTabs) this.optionsManager.getValue(this, $$delegatedProperties[1]);
    }

    protected final GuestPreferences getPersistent() {
        return (GuestPreferences) this.persistent.getValue(this, $$delegatedProperties[0]);
    }

    public final int getRcaLevel() {
        return this.rcaLevel;
    }

    public final void incrementRcaLevel() {
        // Has no upper bound, and each call persists the new value; called before attach it moves
        // the level from -1 to 0.
        setRcaLevel(this.rcaLevel + 1);
    }

    public final boolean isBatterySaver() {
        return this.batterySaver;
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public final boolean isVibroEnabled() {
        return this.vibroEnabled;
    }

    public void applyUserOptions(UserOptions userOptions) {
        Intrinsics.checkNotNullParameter(userOptions, "userOptions");
        // Overwrites both flags; observers installed by syncOptions can change them again later.
        this.soundEnabled = userOptions.getSoundEnabled();
        this.vibroEnabled = userOptions.getVibroEnabled();
    }

    public final void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public final void setVibroEnabled(boolean enabled) {
        this.vibroEnabled = enabled;
    }

    public void syncOptions() {
        Option soundOption = getOptionsManager().findOption(soundOptionId);
        // The previous observer is captured before it is cleared, so the new observer can call it
        // after updating the flag. Each call wraps whatever observer is installed, so calling
        // syncOptions twice nests one wrapper inside another.
        Function1 previousObserver = soundOption.getObserver();
        soundOption.setObserver(null);
        final class SoundObserver extends Lambda implements Function1 {
            SoundObserver() {
                super(1);
            }

            public final void invoke(Option it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Index 0 means off and any other index means on; for example, index 2 turns sound
                // on.
                SoundVibroSettings.this.setSoundEnabled(it.getIndex() != 0);
                if (previousObserver != null) {
                    previousObserver.invoke(it);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Option) obj);
                return Unit.INSTANCE;
            }
        }

        soundOption.setObserver(new SoundObserver());
        // Reads the current index at once, so the flag is right before any change fires.
        soundEnabled = soundOption.getIndex() != 0;
        Option vibroOption = getOptionsManager().findOption(vibroOptionId);
        Function1 previousVibroObserver = vibroOption.getObserver();
        vibroOption.setObserver(null);
        final class VibroObserver extends Lambda implements Function1 {
            VibroObserver() {
                super(1);
            }

            public final void invoke(Option it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same rule as for sound: index 0 turns vibration off, any other index turns it
                // on.
                SoundVibroSettings.this.setVibroEnabled(it.getIndex() != 0);
                if (previousVibroObserver != null) {
                    previousVibroObserver.invoke(it);
                }
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Option) obj);
                return Unit.INSTANCE;
            }
        }

        vibroOption.setObserver(new VibroObserver());
        vibroEnabled = vibroOption.getIndex() != 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /** Kotlin callers reach Companion.setLocale as SoundVibroSettings.setLocale. */
    public static void setLocale(Context context, String value) {
        Companion.setLocale(context, value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getLocale(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Returns null when no locale has been stored.
            return GuestPreferences.Companion.getPreferences(context).getString("locale", null);
        }

        public final void setLocale(Context context, String value) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(value, "value");
            SharedPreferences.Editor editor = GuestPreferences.Companion.getPreferences(context).edit();
            editor.putString("locale", value);
            // apply returns at once and writes to disk in the background; a getLocale call right
            // afterwards already sees the new value.
            editor.apply();
        }

    }

}
