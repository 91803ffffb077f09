/*
 * Holds color resource ids as public static ints in an abstract class that is only read
 * statically. Two numbered groups, colorAlt and color, hold fixed literal values. None of the
 * fields is final.
 */
package app.resource;

public abstract class ColorRes {
    /**
     * These fields can be reassigned by any code, and being literals, they do not follow R if the
     * resources are renumbered.
     */
    public static int colorAlt1 = 2131167683;
    public static int colorAlt2 = 2131167684;
    public static int colorAlt3 = 2131167685;
    public static int colorAlt4 = 2131167689;
    public static int colorAlt5 = 2131167690;
    public static int colorAlt6 = 2131167737;
    public static int colorAlt7 = 2131167738;
    public static int colorAlt8 = 2131167740;
    public static int colorAlt9 = 2131167744;
    public static int colorAlt10 = 2131167745;
    public static int colorAlt11 = 2131167746;
    public static int colorAlt12 = 2131167758;
    public static int colorAlt13 = 2131167759;
    public static int colorAlt14 = 2131167760;
    public static int colorAlt15 = 2131167761;
    public static int colorAlt16 = 2131167762;
    public static int colorAlt17 = 2131167784;
    public static int colorAlt18 = 2131167786;
    public static int colorAlt19 = 2131167815;
    public static int colorAlt20 = 2131167849;
    public static int colorAlt21 = 2131167862;
    public static int colorAlt22 = 2131167875;
    public static int colorAlt23 = 2131167876;
    public static int colorAlt24 = 2131167877;
    public static int colorAlt25 = 2131167878;
    /**
     * A second numbered group with the same mutable, literal-valued rules as colorAlt.
     */
    public static int color1 = 2131166506;
    public static int color2 = 2131166516;
    public static int color3 = 2131166531;
    public static int color4 = 2131166532;
    public static int color5 = 2131166538;
    public static int color6 = 2131167281;
    public static int color7 = 2131167282;
    public static int color8 = 2131167285;
    public static int color9 = 2131167286;
    public static int color10 = 2131167287;
    public static int color11 = 2131167346;
    public static int color12 = 2131167348;
    public static int color13 = 2131167350;
    public static int color14 = 2131167351;
    public static int color15 = 2131167442;
    public static int color16 = 2131167660;
    public static int color17 = 2131167661;
    public static int color18 = 2131167662;
    public static int color19 = 2131167668;
    public static int color20 = 2131167676;
    public static int color21 = 2131167677;
    public static int color22 = 2131167678;
    public static int color23 = 2131167679;
    public static int color24 = 2131167680;
    public static int color25 = 2131167681;
    public static int color26 = 2131167682;
}
