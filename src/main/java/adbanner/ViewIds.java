package adbanner;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class ViewIds {
    public static final int firstSlot = com.fenbeza.smartbackgammon.R.id.firstSlot;
    public static final int secondSlot = com.fenbeza.smartbackgammon.R.id.secondSlot;
    public static final int thirdSlot = com.fenbeza.smartbackgammon.R.id.thirdSlot;
}
