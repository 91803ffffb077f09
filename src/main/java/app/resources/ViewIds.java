package app.resources;

/**
 * Up to viewBigN, each plain field pairs with one ending in 0. viewBigO to viewBigZ have no such
 * partner. The fields are not final, so none can be a switch case label.
 */
public abstract class ViewIds {
     public static int viewA = 2131361896;
     
     /**
      * The 0 series is not evenly spaced either: it goes from 2131362479 at viewP0 to 2131362488
      * at viewQ0.
      */
     public static int viewA0 = 2131362464;
     
     public static int viewB = 2131362045;
     
     public static int viewB0 = 2131362465;
     
     public static int viewC = 2131362046;
     
     public static int viewC0 = 2131362466;
     
     public static int viewD = 2131362047;
     
     public static int viewD0 = 2131362467;
     
     public static int viewE = 2131362048;
     
     public static int viewE0 = 2131362468;
     
     public static int viewF = 2131362049;
     
     public static int viewF0 = 2131362469;
     
     public static int viewG = 2131362050;
     
     public static int viewG0 = 2131362470;
     
     public static int viewH = 2131362051;
     
     public static int viewH0 = 2131362471;
     
     public static int viewI = 2131362052;
     
     public static int viewI0 = 2131362472;
     
     public static int viewJ = 2131362053;
     
     public static int viewJ0 = 2131362473;
     
     public static int viewK = 2131362054;
     
     public static int viewK0 = 2131362474;
     
     public static int viewL = 2131362055;
     
     public static int viewL0 = 2131362475;
     
     public static int viewM = 2131362056;
     
     public static int viewM0 = 2131362476;
     
     public static int viewN = 2131362057;
     
     public static int viewN0 = 2131362477;
     
     public static int viewO = 2131362058;
     
     public static int viewO0 = 2131362478;
     
     public static int viewP = 2131362059;
     
     public static int viewP0 = 2131362479;
     
     /**
      * The plain series mostly steps by one but skips values, as between viewP and viewQ. An id
      * cannot be computed from its letter's position.
      */
     public static int viewQ = 2131362061;
     
     public static int viewQ0 = 2131362488;
     
     public static int viewR = 2131362062;
     
     public static int viewR0 = 2131362489;
     
     public static int viewS = 2131362064;
     
     public static int viewS0 = 2131362493;
     
     public static int viewT = 2131362065;
     
     public static int viewT0 = 2131362495;
     
     public static int viewU = 2131362069;
     
     public static int viewU0 = 2131362496;
     
     /**
      * viewV and viewW break the run with large jumps. Values are not ordered by any fixed stride
      * from viewA.
      */
     public static int viewV = 2131362217;
     
     public static int viewV0 = 2131362501;
     
     public static int viewW = 2131362374;
     
     public static int viewW0 = 2131362795;
     
     public static int viewX = 2131362375;
     
     public static int viewX0 = 2131362801;
     
     public static int viewY = 2131362376;
     
     public static int viewY0 = 2131362884;
     
     public static int viewZ = 2131362377;
     
     public static int viewZ0 = 2131362885;
     
     public static int viewBigA = 2131362378;
     
     public static int viewBigA0 = 2131362886;
     
     public static int viewBigB = 2131362379;
     
     public static int viewBigB0 = 2131362887;
     
     public static int viewBigC = 2131362380;
     
     public static int viewBigC0 = 2131362888;
     
     public static int viewBigD = 2131362381;
     
     public static int viewBigD0 = 2131362891;
     
     public static int viewBigE = 2131362382;
     
     public static int viewBigE0 = 2131362892;
     
     public static int viewBigF = 2131362383;
     
     public static int viewBigF0 = 2131362905;
     
     public static int viewBigG = 2131362384;
     
     public static int viewBigG0 = 2131362906;
     
     public static int viewBigH = 2131362385;
     
     public static int viewBigH0 = 2131362907;
     
     public static int viewBigI = 2131362386;
     
     public static int viewBigI0 = 2131362909;
     
     public static int viewBigJ = 2131362387;
     
     public static int viewBigJ0 = 2131362910;
     
     public static int viewBigK = 2131362388;
     
     public static int viewBigK0 = 2131362911;
     
     public static int viewBigL = 2131362389;
     
     public static int viewBigL0 = 2131362912;
     
     public static int viewBigM = 2131362390;
     
     public static int viewBigM0 = 2131362914;
     
     public static int viewBigN = 2131362391;
     
     public static int viewBigN0 = 2131362917;
     
     /**
      * viewBigO to viewBigZ end at 2131362463, just below viewA0 at 2131362464. Adding ids here
      * can collide with the 0 series.
      */
     public static int viewBigO = 2131362451;
     
     public static int viewBigP = 2131362452;
     
     public static int viewBigQ = 2131362453;
     
     public static int viewBigR = 2131362454;
     
     public static int viewBigS = 2131362455;
     
     public static int viewBigT = 2131362456;
     
     public static int viewBigU = 2131362458;
     
     public static int viewBigV = 2131362459;
     
     public static int viewBigW = 2131362460;
     
     public static int viewBigX = 2131362461;
     
     public static int viewBigY = 2131362462;
     
     public static int viewBigZ = 2131362463;
     
}
