/*
 * Holds boolean resource ids as mutable public static literal ints; the class is abstract and only
 * read statically.
 */
package app.resource;

public abstract class BoolRes {
    public static int bool1 = 2131099899;
    public static int bool2 = 2131100540;
    public static int bool3 = 2131100568;
    public static int bool4 = 2131100595;
    public static int bool5 = 2131100596;
    public static int bool6 = 2131100599;
}
