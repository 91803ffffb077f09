/*
 * Holds a single integer resource id as a mutable public static literal int.
 */
package app.resource;

public abstract class IntegerRes {
    public static int integer1 = 2131427391;
}
