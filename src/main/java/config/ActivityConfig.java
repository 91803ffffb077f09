package config;

/**
 * INSTANCE is the string resource id of the FileProvider authority the update screen shares the
 * downloaded APK through.
 */
public final class ActivityConfig {
    public static final int INSTANCE = com.fenbeza.smartbackgammon.R.string.file_provider_authority;

    private ActivityConfig() {
    }
}
