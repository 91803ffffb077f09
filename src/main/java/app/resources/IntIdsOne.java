package app.resources;

/**
 * Three adjacent ids. The fields are not final, so none is a compile-time constant.
 */
public abstract class IntIdsOne {
     public static int oneA = 2131099940;
     
     public static int oneB = 2131099941;
     
     public static int oneC = 2131099942;
     

    // Names the callers use, read from the generated R.
    public static final int snackbarActionColor = com.fenbeza.smartbackgammon.R.color.snackbarActionColor;
}
