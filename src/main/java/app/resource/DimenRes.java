/*
 * Holds dimension resource ids as mutable public static literal ints in an abstract class, read
 * only statically.
 */
package app.resource;

public abstract class DimenRes {
    public static int dimen1 = 2131231140;
    public static int dimen2 = 2131231456;
    public static int dimen3 = 2131231458;
    public static int dimen4 = 2131231470;
    public static int dimen5 = 2131231471;
    public static int dimen6 = 2131231472;
    public static int dimen7 = 2131231481;
    public static int dimen8 = 2131231482;
    public static int dimen9 = 2131231484;
    public static int dimen10 = 2131231507;
}
