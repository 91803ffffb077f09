/*
 * Holds style resource ids in an abstract class. The numbered fields are mutable literal ints. The
 * named one at the end is final and read from R.style.
 */
package app.resource;

public abstract class StyleRes {
    public static int style1 = 2131952228;
    public static int style2 = 2131952590;
    public static int style3 = 2131952669;
    public static int style4 = 2131952676;
    public static int style5 = 2131952677;
    public static int style6 = 2131952819;
    public static int style7 = 2131952862;
    public static int style8 = 2131952870;
    public static int style9 = 2131952884;
    public static int style10 = 2131952894;
    public static int style11 = 2131952895;
    public static int style12 = 2131952902;
    public static int style13 = 2131952903;
    public static int style14 = 2131952962;
    public static int style15 = 2131952970;

    // Names the callers use, read from the generated R.
    public static final int checkBoxDefaultStyle = com.fenbeza.smartbackgammon.R.style.checkBoxDefaultStyle;
}
