/*
 * Holds one integer identifier in a public static field that is not final.
 */
package app.res2;

public abstract class LayoutRes {
    public static int RESOURCE_ID = 2131427340;
}
