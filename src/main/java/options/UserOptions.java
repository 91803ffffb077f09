package options;

/**
 * The user's sound and vibration choices, as SoundVibroSettings.applyUserOptions takes them over.
 */
public final class UserOptions {
    private final boolean soundEnabled;
    private final boolean vibroEnabled;

    public UserOptions(boolean soundEnabled, boolean vibroEnabled) {
        this.soundEnabled = soundEnabled;
        this.vibroEnabled = vibroEnabled;
    }

    public final boolean getSoundEnabled() {
        return this.soundEnabled;
    }

    public final boolean getVibroEnabled() {
        return this.vibroEnabled;
    }
}
