/*
 * Gives drawable resource ids the names callers use, each read from the app's generated R:
 * twenty-one avatars, a link image and two ticket images.
 */
package bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class DrawableIds {
    /**
     * Avatars run from 0 through 20 and are declared in text order, so avatar10 to avatar19 sit
     * between avatar1 and avatar2; a field's place in this list says nothing about its number.
     */
    public static final int avatar0 = com.fenbeza.smartbackgammon.R.drawable.avatar0;
    public static final int avatar1 = com.fenbeza.smartbackgammon.R.drawable.avatar1;
    public static final int avatar10 = com.fenbeza.smartbackgammon.R.drawable.avatar10;
    public static final int avatar11 = com.fenbeza.smartbackgammon.R.drawable.avatar11;
    public static final int avatar12 = com.fenbeza.smartbackgammon.R.drawable.avatar12;
    public static final int avatar13 = com.fenbeza.smartbackgammon.R.drawable.avatar13;
    public static final int avatar14 = com.fenbeza.smartbackgammon.R.drawable.avatar14;
    public static final int avatar15 = com.fenbeza.smartbackgammon.R.drawable.avatar15;
    public static final int avatar16 = com.fenbeza.smartbackgammon.R.drawable.avatar16;
    public static final int avatar17 = com.fenbeza.smartbackgammon.R.drawable.avatar17;
    public static final int avatar18 = com.fenbeza.smartbackgammon.R.drawable.avatar18;
    public static final int avatar19 = com.fenbeza.smartbackgammon.R.drawable.avatar19;
    public static final int avatar2 = com.fenbeza.smartbackgammon.R.drawable.avatar2;
    public static final int avatar20 = com.fenbeza.smartbackgammon.R.drawable.avatar20;
    public static final int avatar3 = com.fenbeza.smartbackgammon.R.drawable.avatar3;
    public static final int avatar4 = com.fenbeza.smartbackgammon.R.drawable.avatar4;
    public static final int avatar5 = com.fenbeza.smartbackgammon.R.drawable.avatar5;
    public static final int avatar6 = com.fenbeza.smartbackgammon.R.drawable.avatar6;
    public static final int avatar7 = com.fenbeza.smartbackgammon.R.drawable.avatar7;
    public static final int avatar8 = com.fenbeza.smartbackgammon.R.drawable.avatar8;
    public static final int avatar9 = com.fenbeza.smartbackgammon.R.drawable.avatar9;
    public static final int link = com.fenbeza.smartbackgammon.R.drawable.link;
    /**
     * The Java name is camelCase while the drawable is named slot_ticket; renaming the resource
     * means changing only the right-hand side, and callers keep using slotTicket.
     */
    public static final int slotTicket = com.fenbeza.smartbackgammon.R.drawable.slot_ticket;
    /**
     * Separate from slotTicket: ticket and slot_ticket are two different drawables, each with its
     * own field.
     */
    public static final int ticket = com.fenbeza.smartbackgammon.R.drawable.ticket;
}
