/*
 * Holds string resource ids as mutable public static literal ints in an abstract class that is
 * read only statically. Because they are not final, any code can reassign them, and every later
 * reader sees the new value.
 */
package app.resource;

public abstract class StringRes {
    public static int string1 = 2131886203;
    public static int string2 = 2131886220;
    public static int string3 = 2131886221;
    public static int string4 = 2131886222;
    public static int string5 = 2131886234;
    public static int string6 = 2131886369;
    public static int string7 = 2131886371;
    public static int string8 = 2131886580;
    public static int string9 = 2131886581;
    public static int string10 = 2131886582;
    public static int string11 = 2131886583;
    public static int string12 = 2131886596;
    public static int string13 = 2131886597;
    public static int string14 = 2131886602;
    public static int string15 = 2131886603;
    public static int string16 = 2131886611;
    public static int string17 = 2131886618;
    public static int string18 = 2131886619;
    public static int string19 = 2131886620;
    public static int string20 = 2131886621;
    public static int string21 = 2131886622;
    public static int string22 = 2131886658;
    public static int string23 = 2131886725;
}
