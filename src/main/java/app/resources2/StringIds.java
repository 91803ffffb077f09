/*
 * Holds the resource ids of a title, a message and a button string as mutable static ints.
 */
package app.resources2;

public abstract class StringIds {

    public static int titleId = 2131166576;
    public static int messageId = 2131166577;
    public static int buttonId = 2131166578;
}
