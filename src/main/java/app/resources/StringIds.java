/*
 * Holds four literal string ids as non-final ints and three final ids read from R.string.
 */
package app.resources;

public abstract class StringIds {
     public static int stringA = 2131886109;
     
     public static int stringB = 2131886749;
     
     public static int stringC = 2131886750;
     
     public static int stringD = 2131886751;
     

    // Names the callers use, read from the generated R.
    public static final int hoursShort = com.fenbeza.smartbackgammon.R.string.hoursShort;
    public static final int minutes = com.fenbeza.smartbackgammon.R.string.minutes;
    public static final int minutesShort = com.fenbeza.smartbackgammon.R.string.minutesShort;
}
