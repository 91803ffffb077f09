/*
 * Both static methods take a tag and a message and return at once without doing anything.
 */
package app.util2;

public abstract class StringTools {

    public static void debugTag(String tag, String message) {
    }

    public static void debugMessage(String tag, String message) {
    }
}
