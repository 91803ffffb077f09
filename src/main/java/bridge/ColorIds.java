package bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R. A text input's states are
 * the state attributes that its label, line and counter look up in res/color/text_input_state.
 */
public final class ColorIds {
    public static final int colorError = com.fenbeza.smartbackgammon.R.attr.stateSecondary;
    public static final int colorFocused = com.fenbeza.smartbackgammon.R.attr.statePrimary;
    public static final int colorNormal = com.fenbeza.smartbackgammon.R.attr.stateDefault;
}
