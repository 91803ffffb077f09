/*
 * Holds two integer identifiers in public static fields that are not final.
 */
package app.res2;

public abstract class IdRes {
    public static int ID_ONE = 2131362708;
    public static int ID_TWO = 2131362961;
}
