/*
 * Gives the guest app sound, vibration and clipboard feedback. initialize looks up the settings
 * and router services by key, creates the system handles and a SoundPool, and lets the subclass
 * load sounds into soundIds, keyed by enum ordinal. It finally registers a clipboard route whose
 * handler calls back into copyToClipboard. Playback and vibration run only when the settings allow
 * them and the player is not muted. Every other method assumes initialize has already run and
 * throws otherwise.
 */
package app.core2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.SparseIntArray;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class FeedbackPlayer implements GuestModule {
    private Context context;
    private SoundVibroSettings settings;
    private Vibrator vibrator;
    private SoundPool soundPool;
    private AudioManager audioManager;
    private ClipboardManager clipboardManager;
    private boolean muted;
    private final String[] soundKeys = {"sl.sg", "sl.alh"};
    /**
     * Maps a sound enum's ordinal to the SoundPool id that initSoundPool stores; an unmapped
     * ordinal reads as 0.
     */
    private final SparseIntArray soundIds = new SparseIntArray(7);

    /**
     * Copies text as a plain-text clip, then shows a short toast (duration 0) with the resource
     * ResourceIds.titleId; both managers come from initialize.
     */
    private final void copyToClipboard(String text) {
        ClipboardManager clipboardManager = this.clipboardManager;
        Context context = null;
        if (clipboardManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clipboardManager");
            clipboardManager = null;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("MPC Text", text));
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        } else {
            context = context2;
        }
        Toast toast = Toast.makeText(context, ResourceIds.titleId, 0);
        toast.show();
        Intrinsics.checkNotNullExpressionValue(toast, "apply(...)");
    }

    // Lets the clipboard handler reach the private copy routine.
    public static final void copyText(FeedbackPlayer player, String text) {
        player.copyToClipboard(text);
    }

    protected abstract void initSoundPool(Context context, SoundPool pool, SparseIntArray sounds);

    public Object findService(List list, String str) {
        return GuestModule.DefaultImpls.getService(this, list, str);
    }

    @Override
    public void onReset() {
        SoundPool soundPool = this.soundPool;
        if (soundPool == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soundPool");
            soundPool = null;
        }
        soundPool.release();
        soundIds.clear();
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void playSound(Enum sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        SoundVibroSettings soundVibroSettings = this.settings;
        if (soundVibroSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            soundVibroSettings = null;
        }
        // The global sound setting and the local mute flag must both allow playback.
        if (soundVibroSettings.isSoundEnabled() && !muted) {
            int soundId = this.soundIds.get(sound.ordinal());
            // An id of 0 means nothing was loaded for this ordinal, so the call is skipped.
            if (soundId != 0) {
                SoundPool soundPool = this.soundPool;
                if (soundPool == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("soundPool");
                    soundPool = null;
                }
                // Full volume on both channels, priority 1, no loop, normal rate.
                soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
    }

    @Override
    public void initialize(Context context, List list) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "services");
        this.context = context;
        this.settings = (SoundVibroSettings) findService(list, "sl.sg");
        UrlRouter alh = (UrlRouter) findService(list, "sl.alh");
        Object vibratorService = ContextCompat.getSystemService(context, Vibrator.class);
        Intrinsics.checkNotNull(vibratorService);
        this.vibrator = (Vibrator) vibratorService;
        // Up to 4 simultaneous streams on stream type 3 (AudioManager.STREAM_MUSIC).
        this.soundPool = new SoundPool(4, 3, 0);
        Object audioService = ContextCompat.getSystemService(context, AudioManager.class);
        Intrinsics.checkNotNull(audioService);
        this.audioManager = (AudioManager) audioService;
        SoundPool soundPool = this.soundPool;
        if (soundPool == null) {
            Intrinsics.throwUninitializedPropertyAccessException("soundPool");
            soundPool = null;
        }
        initSoundPool(context, soundPool, this.soundIds);
        Object clipboardService = ContextCompat.getSystemService(context, ClipboardManager.class);
        Intrinsics.checkNotNull(clipboardService);
        this.clipboardManager = (ClipboardManager) clipboardService;
        alh.withRegistrar(new Function1() {
            public final void invoke(UrlRouter.Registrar registrar) {
                Intrinsics.checkNotNullParameter(registrar, "$this$invoke");
                registrar.register("clipboard", new ClipboardCopyHandler(FeedbackPlayer.this));
            }

            @Override
            public Object invoke(Object obj) {
                invoke((UrlRouter.Registrar) obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Gated the same way as playSound, but on the vibration setting.
     */
    public final void vibrate(long durationMs) {
        SoundVibroSettings soundVibroSettings = this.settings;
        Vibrator vibrator = null;
        if (soundVibroSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            soundVibroSettings = null;
        }
        if (soundVibroSettings.isVibroEnabled() && !muted) {
            if (Build.VERSION.SDK_INT >= 26) {
                Vibrator vibrator2 = this.vibrator;
                if (vibrator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vibrator");
                } else {
                    vibrator = vibrator2;
                }
                // Amplitude -1 is VibrationEffect.DEFAULT_AMPLITUDE; older API levels use the
                // plain duration call below.
                vibrator.vibrate(VibrationEffect.createOneShot(durationMs, -1));
                return;
            }
            Vibrator vibrator3 = this.vibrator;
            if (vibrator3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vibrator");
            } else {
                vibrator = vibrator3;
            }
            vibrator.vibrate(durationMs);
        }
    }

    @Override
    public String[] getServiceNames() {
        return this.soundKeys;
    }
}
