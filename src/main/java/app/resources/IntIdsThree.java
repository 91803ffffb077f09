/*
 * Holds twelve lettered resource ids as non-final static ints with literal values, rising in
 * letter order. None reads R, so they keep their values if R changes.
 */
package app.resources;

public abstract class IntIdsThree {
     public static int threeA = 2131231424;
     
     public static int threeB = 2131231437;
     
     public static int threeC = 2131231519;
     
     public static int threeD = 2131231571;
     
     public static int threeE = 2131231572;
     
     public static int threeF = 2131231573;
     
     public static int threeG = 2131231574;
     
     public static int threeH = 2131231575;
     
     public static int threeI = 2131231576;
     
     public static int threeJ = 2131231577;
     
     public static int threeK = 2131231578;
     
     public static int threeL = 2131231579;
     
}
