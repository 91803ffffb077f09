/*
 * Holds layout resource ids as mutable public static literal ints in an abstract class that is
 * read only statically. Since they are literals, not R references, they do not follow R if layouts
 * are renumbered.
 */
package app.resource;

public abstract class LayoutRes {
    public static int layout1 = 2131558480;
    public static int layout2 = 2131558481;
    public static int layout3 = 2131558490;
    public static int layout4 = 2131558491;
    public static int layout5 = 2131558492;
    public static int layout6 = 2131558643;
    public static int layout7 = 2131558644;
    public static int layout8 = 2131558645;
    public static int layout9 = 2131558647;
    public static int layout10 = 2131558648;
    public static int layout11 = 2131558649;
    public static int layout12 = 2131558658;
    public static int layout13 = 2131558659;
    public static int layout14 = 2131558660;
    public static int layout15 = 2131558662;
    public static int layout16 = 2131558664;
    public static int layout17 = 2131558667;
    public static int layout18 = 2131558668;
    public static int layout19 = 2131558669;
    public static int layout20 = 2131558670;
    public static int layout21 = 2131558673;
    public static int layout22 = 2131558674;
}
