/*
 * Holds public mutable static int values and two int arrays for other code to read. Nothing here
 * computes or changes them, so an assignment elsewhere affects every later reader.
 */
package app.res;

public abstract class AttrRes {
    public static int modeDefault = 0;
    public static int modeFirst = 1;
    public static int modeSecond = 1;
    public static int modeThird = 2;
    public static int modeFourth = 3;
    public static int modeFifth = 4;
    public static int modeSixth = 5;
    public static int modeSeventh = 6;
    public static int modeNone = 0;
    public static int[] colorAttrs = {2130969246, 2130969696};
    public static int[] viewAttrs = {16842931, 2130969259, 2130969260, 2130969261, 2130969310, 2130969323, 2130969324};
}
