/*
 * Holds the main layout's resource id as a mutable static int.
 */
package app.resources2;

public abstract class LayoutIds {

    public static int mainLayoutId = 2130969572;
}
