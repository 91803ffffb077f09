package bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class R {
    public static final class anim {
        public static final int overlay_enter = com.fenbeza.smartbackgammon.R.anim.overlay_enter;
    }
    public static final class id {
        public static final int content_stub = com.fenbeza.smartbackgammon.R.id.content_stub;
    }
    public static final class layout {
        public static final int activity_stub = com.fenbeza.smartbackgammon.R.layout.activity_stub;
        public static final int root_overlay = com.fenbeza.smartbackgammon.R.layout.root_overlay;
    }
    public static final class string {
        public static final int biometric_negative = com.fenbeza.smartbackgammon.R.string.biometric_negative;
        public static final int biometric_subtitle = com.fenbeza.smartbackgammon.R.string.biometric_subtitle;
        public static final int biometric_title = com.fenbeza.smartbackgammon.R.string.biometric_title;
    }
}
