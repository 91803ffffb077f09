/*
 * Lists drawable resource ids in two independent groups: ninety mutable lettered fields holding
 * literal values, and final constants read from R.drawable when the class initializes. No named
 * constant reads a lettered field, so reassigning a lettered one leaves every named constant
 * unchanged.
 */
package app.resources3;

public abstract class DrawableRes {
  /**
   * The fields are declared in name order, which is not value order. The lower-case fields hold
   * the smallest values, and the single upper-case letters sit between drawable_z and drawable_a0.
   */
  public static int drawable_A = 0x7f0801c4;
  public static int drawable_A0 = 0x7f0801fd;
  /**
   * drawable_A through drawable_Z hold 26 consecutive values, each one above the previous.
   * drawable_z sits directly below drawable_A, and drawable_a0 sits directly above drawable_Z.
   */
  public static int drawable_B = 0x7f0801c5;
  public static int drawable_B0 = 0x7f0801fe;
  public static int drawable_C = 0x7f0801c6;
  public static int drawable_C0 = 0x7f0802c3;
  public static int drawable_D = 0x7f0801c7;
  public static int drawable_D0 = 0x7f0802ea;
  public static int drawable_E = 0x7f0801c8;
  public static int drawable_E0 = 0x7f080327;
  public static int drawable_F = 0x7f0801c9;
  public static int drawable_F0 = 0x7f080328;
  public static int drawable_G = 0x7f0801ca;
  public static int drawable_G0 = 0x7f080329;
  public static int drawable_H = 0x7f0801cb;
  public static int drawable_H0 = 0x7f08032a;
  public static int drawable_I = 0x7f0801cc;
  public static int drawable_I0 = 0x7f08032b;
  public static int drawable_J = 0x7f0801cd;
  /**
   * Among the upper-case names with a 0 suffix, only A0 through L0 exist, while the lower-case
   * ones run from a0 to z0.
   */
  public static int drawable_J0 = 0x7f080345;
  public static int drawable_K = 0x7f0801ce;
  public static int drawable_K0 = 0x7f080349;
  public static int drawable_L = 0x7f0801cf;
  public static int drawable_L0 = 0x7f08034c;
  public static int drawable_M = 0x7f0801d0;
  public static int drawable_N = 0x7f0801d1;
  public static int drawable_O = 0x7f0801d2;
  public static int drawable_P = 0x7f0801d3;
  public static int drawable_Q = 0x7f0801d4;
  public static int drawable_R = 0x7f0801d5;
  public static int drawable_S = 0x7f0801d6;
  public static int drawable_T = 0x7f0801d7;
  public static int drawable_U = 0x7f0801d8;
  public static int drawable_V = 0x7f0801d9;
  public static int drawable_W = 0x7f0801da;
  public static int drawable_X = 0x7f0801db;
  public static int drawable_Y = 0x7f0801dc;
  public static int drawable_Z = 0x7f0801dd;
  /**
   * The plain lower-case run is not contiguous. For example, drawable_c holds 0x7f08008e and
   * drawable_d holds 0x7f080090.
   */
  public static int drawable_a = 0x7f08008c;
  public static int drawable_a0 = 0x7f0801de;
  public static int drawable_b = 0x7f08008d;
  public static int drawable_b0 = 0x7f0801df;
  public static int drawable_c = 0x7f08008e;
  public static int drawable_c0 = 0x7f0801e0;
  public static int drawable_d = 0x7f080090;
  public static int drawable_d0 = 0x7f0801e1;
  public static int drawable_e = 0x7f080091;
  public static int drawable_e0 = 0x7f0801e2;
  public static int drawable_f = 0x7f080097;
  public static int drawable_f0 = 0x7f0801e3;
  public static int drawable_g = 0x7f08009a;
  public static int drawable_g0 = 0x7f0801e9;
  public static int drawable_h = 0x7f08009b;
  public static int drawable_h0 = 0x7f0801ea;
  public static int drawable_i = 0x7f08009c;
  public static int drawable_i0 = 0x7f0801eb;
  public static int drawable_j = 0x7f08009d;
  public static int drawable_j0 = 0x7f0801ec;
  public static int drawable_k = 0x7f08009e;
  public static int drawable_k0 = 0x7f0801ed;
  public static int drawable_l = 0x7f08009f;
  public static int drawable_l0 = 0x7f0801ee;
  public static int drawable_m = 0x7f0800a0;
  public static int drawable_m0 = 0x7f0801ef;
  public static int drawable_n = 0x7f0800a1;
  public static int drawable_n0 = 0x7f0801f0;
  public static int drawable_o = 0x7f0800a5;
  public static int drawable_o0 = 0x7f0801f1;
  public static int drawable_p = 0x7f0800a7;
  public static int drawable_p0 = 0x7f0801f2;
  public static int drawable_q = 0x7f080180;
  public static int drawable_q0 = 0x7f0801f3;
  public static int drawable_r = 0x7f080181;
  public static int drawable_r0 = 0x7f0801f4;
  public static int drawable_s = 0x7f0801bc;
  public static int drawable_s0 = 0x7f0801f5;
  public static int drawable_t = 0x7f0801bd;
  public static int drawable_t0 = 0x7f0801f6;
  public static int drawable_u = 0x7f0801be;
  public static int drawable_u0 = 0x7f0801f7;
  public static int drawable_v = 0x7f0801bf;
  public static int drawable_v0 = 0x7f0801f8;
  public static int drawable_w = 0x7f0801c0;
  public static int drawable_w0 = 0x7f0801f9;
  public static int drawable_x = 0x7f0801c1;
  public static int drawable_x0 = 0x7f0801fa;
  public static int drawable_y = 0x7f0801c2;
  public static int drawable_y0 = 0x7f0801fb;
  public static int drawable_z = 0x7f0801c3;
  public static int drawable_z0 = 0x7f0801fc;

    // Names the callers use, read from the generated R.
    public static final int ICON_BASE = com.fenbeza.smartbackgammon.R.drawable.icon_base;
    /**
     * Each Java name maps to a snake_case resource name: ICON_BASE reads icon_base, backgroundTile
     * reads background_tile, and postRoundFrame01 reads post_round_frame01. Search by the resource
     * name when looking for the asset.
     */
    public static final int ICON_STAGE_0 = com.fenbeza.smartbackgammon.R.drawable.icon_stage_0;
    /**
     * The three stage icons and the base icon are separate constants. Nothing here indexes them,
     * so code that picks a stage by number has to map the number itself.
     */
    public static final int ICON_STAGE_1 = com.fenbeza.smartbackgammon.R.drawable.icon_stage_1;
    public static final int ICON_STAGE_2 = com.fenbeza.smartbackgammon.R.drawable.icon_stage_2;
    public static final int JUMP_EFFECT = com.fenbeza.smartbackgammon.R.drawable.jump_effect;
    public static final int backgroundTile = com.fenbeza.smartbackgammon.R.drawable.background_tile;
    /**
     * The bet and multiplier numpads each have three parallel entries, a panel, a compact panel
     * and a top, with matching name suffixes.
     */
    public static final int bet_numpad_panel = com.fenbeza.smartbackgammon.R.drawable.bet_numpad_panel;
    public static final int bet_numpad_panel_compact = com.fenbeza.smartbackgammon.R.drawable.bet_numpad_panel_compact;
    public static final int bet_numpad_top = com.fenbeza.smartbackgammon.R.drawable.bet_numpad_top;
    /**
     * These backgrounds share the cancel, collect, payout and place names used for color ids in
     * BoolRes and string ids in StyleRes. Only the names link them, not any code.
     */
    public static final int cancelBackground = com.fenbeza.smartbackgammon.R.drawable.cancel_background;
    /**
     * cloud1 and cloud2, rock1 to rock4, and the tree entries are numbered variants, kept as one
     * field per asset.
     */
    public static final int cloud1 = com.fenbeza.smartbackgammon.R.drawable.cloud1;
    public static final int cloud2 = com.fenbeza.smartbackgammon.R.drawable.cloud2;
    public static final int collectBackground = com.fenbeza.smartbackgammon.R.drawable.collect_background;
    public static final int fadingOverlay = com.fenbeza.smartbackgammon.R.drawable.fading_overlay;
    public static final int groundTile = com.fenbeza.smartbackgammon.R.drawable.ground_tile;
    public static final int moon = com.fenbeza.smartbackgammon.R.drawable.moon;
    public static final int multiplier_numpad_panel = com.fenbeza.smartbackgammon.R.drawable.multiplier_numpad_panel;
    public static final int multiplier_numpad_panel_compact = com.fenbeza.smartbackgammon.R.drawable.multiplier_numpad_panel_compact;
    public static final int multiplier_numpad_top = com.fenbeza.smartbackgammon.R.drawable.multiplier_numpad_top;
    public static final int payoutBackground = com.fenbeza.smartbackgammon.R.drawable.payout_background;
    public static final int placeBackground = com.fenbeza.smartbackgammon.R.drawable.place_background;
    /**
     * The post-round frames are forty constants, numbered 01 to 40 with two-digit zero padding and
     * no gaps. Their ids are whatever R assigns, so stepping through the frames means listing
     * these fields in order rather than adding an offset to postRoundFrame01.
     */
    public static final int postRoundFrame01 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame01;
    public static final int postRoundFrame02 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame02;
    public static final int postRoundFrame03 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame03;
    public static final int postRoundFrame04 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame04;
    public static final int postRoundFrame05 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame05;
    public static final int postRoundFrame06 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame06;
    public static final int postRoundFrame07 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame07;
    public static final int postRoundFrame08 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame08;
    public static final int postRoundFrame09 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame09;
    public static final int postRoundFrame10 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame10;
    public static final int postRoundFrame11 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame11;
    public static final int postRoundFrame12 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame12;
    public static final int postRoundFrame13 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame13;
    public static final int postRoundFrame14 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame14;
    public static final int postRoundFrame15 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame15;
    public static final int postRoundFrame16 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame16;
    public static final int postRoundFrame17 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame17;
    public static final int postRoundFrame18 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame18;
    public static final int postRoundFrame19 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame19;
    public static final int postRoundFrame20 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame20;
    public static final int postRoundFrame21 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame21;
    public static final int postRoundFrame22 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame22;
    public static final int postRoundFrame23 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame23;
    public static final int postRoundFrame24 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame24;
    public static final int postRoundFrame25 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame25;
    public static final int postRoundFrame26 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame26;
    public static final int postRoundFrame27 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame27;
    public static final int postRoundFrame28 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame28;
    public static final int postRoundFrame29 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame29;
    public static final int postRoundFrame30 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame30;
    public static final int postRoundFrame31 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame31;
    public static final int postRoundFrame32 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame32;
    public static final int postRoundFrame33 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame33;
    public static final int postRoundFrame34 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame34;
    public static final int postRoundFrame35 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame35;
    public static final int postRoundFrame36 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame36;
    public static final int postRoundFrame37 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame37;
    public static final int postRoundFrame38 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame38;
    public static final int postRoundFrame39 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame39;
    public static final int postRoundFrame40 = com.fenbeza.smartbackgammon.R.drawable.post_round_frame40;
    public static final int rock1 = com.fenbeza.smartbackgammon.R.drawable.rock1;
    public static final int rock2 = com.fenbeza.smartbackgammon.R.drawable.rock2;
    public static final int rock3 = com.fenbeza.smartbackgammon.R.drawable.rock3;
    public static final int rock4 = com.fenbeza.smartbackgammon.R.drawable.rock4;
    public static final int rowBackground = com.fenbeza.smartbackgammon.R.drawable.row_background;
    public static final int scrollBackground = com.fenbeza.smartbackgammon.R.drawable.scroll_background;
    public static final int skyTile = com.fenbeza.smartbackgammon.R.drawable.sky_tile;
    /**
     * The five tab icons are independent constants. Their order here is alphabetical by name and
     * says nothing about how they are displayed.
     */
    public static final int tabHistory = com.fenbeza.smartbackgammon.R.drawable.tab_history;
    public static final int tabMyStats = com.fenbeza.smartbackgammon.R.drawable.tab_my_stats;
    public static final int tabRoundBets = com.fenbeza.smartbackgammon.R.drawable.tab_round_bets;
    public static final int tabTopBooms = com.fenbeza.smartbackgammon.R.drawable.tab_top_booms;
    public static final int tabTopPayouts = com.fenbeza.smartbackgammon.R.drawable.tab_top_payouts;
    /**
     * Each tree has a plain form plus Far and Mid forms. Far forms exist for trees 1 to 6, and Mid
     * forms for trees 1 to 5.
     */
    public static final int tree1 = com.fenbeza.smartbackgammon.R.drawable.tree1;
    public static final int tree1Far = com.fenbeza.smartbackgammon.R.drawable.tree1_far;
    public static final int tree1Mid = com.fenbeza.smartbackgammon.R.drawable.tree1_mid;
    public static final int tree2 = com.fenbeza.smartbackgammon.R.drawable.tree2;
    public static final int tree2Far = com.fenbeza.smartbackgammon.R.drawable.tree2_far;
    public static final int tree2Mid = com.fenbeza.smartbackgammon.R.drawable.tree2_mid;
    public static final int tree3 = com.fenbeza.smartbackgammon.R.drawable.tree3;
    public static final int tree3Far = com.fenbeza.smartbackgammon.R.drawable.tree3_far;
    public static final int tree3Mid = com.fenbeza.smartbackgammon.R.drawable.tree3_mid;
    public static final int tree4 = com.fenbeza.smartbackgammon.R.drawable.tree4;
    public static final int tree4Far = com.fenbeza.smartbackgammon.R.drawable.tree4_far;
    public static final int tree4Mid = com.fenbeza.smartbackgammon.R.drawable.tree4_mid;
    public static final int tree5 = com.fenbeza.smartbackgammon.R.drawable.tree5;
    public static final int tree5Far = com.fenbeza.smartbackgammon.R.drawable.tree5_far;
    public static final int tree5Mid = com.fenbeza.smartbackgammon.R.drawable.tree5_mid;
    public static final int tree6 = com.fenbeza.smartbackgammon.R.drawable.tree6;
    public static final int tree6Far = com.fenbeza.smartbackgammon.R.drawable.tree6_far;
}
