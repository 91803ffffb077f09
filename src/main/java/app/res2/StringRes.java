/*
 * Holds two integer identifiers in public static fields that are not final.
 */
package app.res2;

public abstract class StringRes {
    public static int ID_ONE = 2131886842;
    public static int ID_TWO = 2131886843;
}
