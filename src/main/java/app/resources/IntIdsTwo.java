/*
 * Holds eleven lettered resource ids as non-final literal ints. It also holds tabHeight, the one
 * final value, which reads R.dimen and so follows R.
 */
package app.resources;

public abstract class IntIdsTwo {
     public static int twoA = 2131166875;
     
     public static int twoB = 2131167041;
     
     public static int twoC = 2131167046;
     
     public static int twoD = 2131167061;
     
     public static int twoE = 2131167066;
     
     public static int twoF = 2131167086;
     
     public static int twoG = 2131167096;
     
     public static int twoH = 2131167101;
     
     public static int twoI = 2131167106;
     
     public static int twoJ = 2131167111;
     
     public static int twoK = 2131167131;
     

    // Names the callers use, read from the generated R.
    public static final int tabHeight = com.fenbeza.smartbackgammon.R.dimen.tabHeight;
}
