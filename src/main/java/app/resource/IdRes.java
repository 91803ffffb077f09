/*
 * Holds view id resource ids as public static ints in an abstract class. The numbered idAlt and id
 * groups are mutable literal values. The single named field is final and read from the Material
 * library's R.id.
 */
package app.resource;

public abstract class IdRes {
    /**
     * These fields are not final, so any code can reassign them, and being literals, they do not
     * follow R if the resources are renumbered.
     */
    public static int idAlt1 = 2131362559;
    public static int idAlt2 = 2131362566;
    public static int idAlt3 = 2131362568;
    public static int idAlt4 = 2131362572;
    public static int idAlt5 = 2131362783;
    public static int idAlt6 = 2131362813;
    public static int idAlt7 = 2131362814;
    public static int idAlt8 = 2131362875;
    public static int idAlt9 = 2131362876;
    public static int idAlt10 = 2131362878;
    public static int idAlt11 = 2131362879;
    public static int idAlt12 = 2131362880;
    public static int idAlt13 = 2131362881;
    public static int idAlt14 = 2131362882;
    public static int idAlt15 = 2131362883;
    public static int idAlt16 = 2131362933;
    /**
     * A second numbered group with the same mutable, literal-valued rules as idAlt.
     */
    public static int id1 = 2131362028;
    public static int id2 = 2131362071;
    public static int id3 = 2131362074;
    public static int id4 = 2131362094;
    public static int id5 = 2131362120;
    public static int id6 = 2131362121;
    public static int id7 = 2131362226;
    public static int id8 = 2131362352;
    public static int id9 = 2131362509;
    public static int id10 = 2131362510;
    public static int id11 = 2131362511;
    public static int id12 = 2131362514;
    public static int id13 = 2131362516;
    public static int id14 = 2131362517;
    public static int id15 = 2131362519;
    public static int id16 = 2131362526;
    public static int id17 = 2131362544;
    public static int id18 = 2131362546;
    public static int id19 = 2131362547;
    public static int id20 = 2131362548;
    public static int id21 = 2131362549;
    public static int id22 = 2131362552;
    public static int id23 = 2131362553;
    public static int id24 = 2131362554;
    public static int id25 = 2131362555;
    public static int id26 = 2131362556;

    // Names the callers use, read from the generated R.
    public static final int snackbarText = com.google.android.material.R.id.snackbar_text;
}
