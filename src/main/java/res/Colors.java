package res;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class Colors {
    public static final int stateInactive = com.fenbeza.smartbackgammon.R.color.stateInactive;
    public static final int stateRegistration = com.fenbeza.smartbackgammon.R.color.stateRegistration;
    public static final int stateStarted = com.fenbeza.smartbackgammon.R.color.stateStarted;
}
