/*
 * Holds one public, non-final static int, which any code can reassign.
 */
package app.viewmodel;

public abstract class ViewTagIds {
    public static int viewId = 0x7f0a0485;
}
