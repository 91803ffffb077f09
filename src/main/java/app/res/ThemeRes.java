/*
 * Holds a single public mutable static int, themeId, for other code to read.
 */
package app.res;

public abstract class ThemeRes {
    public static int themeId = 2131952975;
}
