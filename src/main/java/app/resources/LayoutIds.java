package app.resources;

/**
 * Two ids six apart. Neither is final, so neither is a compile-time constant.
 */
public abstract class LayoutIds {
     public static int layoutA = 2131427339;
     
     public static int layoutB = 2131427345;
     
}
