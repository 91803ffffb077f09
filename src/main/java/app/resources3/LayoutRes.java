/*
 * Lists layout resource ids: twenty-eight mutable lettered fields holding literal values, and
 * final constants fixed at class initialization, most of them read from R.layout. Two of the
 * constants, w and x, copy lettered fields instead of reading R.
 */
package app.resources3;

public abstract class LayoutRes {
  /**
   * layout_A and layout_B continue directly after layout_z, taking the next two values.
   */
  public static int layout_A = 0x7f0d017a;
  public static int layout_B = 0x7f0d017b;
  public static int layout_a = 0x7f0d0029;
  public static int layout_b = 0x7f0d002b;
  public static int layout_c = 0x7f0d002c;
  public static int layout_d = 0x7f0d002d;
  public static int layout_e = 0x7f0d002e;
  public static int layout_f = 0x7f0d0030;
  public static int layout_g = 0x7f0d006c;
  public static int layout_h = 0x7f0d006d;
  public static int layout_i = 0x7f0d0073;
  public static int layout_j = 0x7f0d0075;
  public static int layout_k = 0x7f0d0076;
  public static int layout_l = 0x7f0d0077;
  public static int layout_m = 0x7f0d0078;
  public static int layout_n = 0x7f0d0079;
  public static int layout_o = 0x7f0d007a;
  public static int layout_p = 0x7f0d007b;
  public static int layout_q = 0x7f0d0084;
  public static int layout_r = 0x7f0d0085;
  public static int layout_s = 0x7f0d0094;
  public static int layout_t = 0x7f0d0097;
  public static int layout_u = 0x7f0d009b;
  public static int layout_v = 0x7f0d009d;
  public static int layout_w = 0x7f0d009f;
  public static int layout_x = 0x7f0d00a0;
  public static int layout_y = 0x7f0d00a1;
  public static int layout_z = 0x7f0d0179;

    // Names the callers use, read from the generated R.
    public static final int a = com.fenbeza.smartbackgammon.R.layout.aviator_portal_page;
    /**
     * camelCase names map to snake_case layouts, so gameHistory reads game_history. snake_case
     * names such as fragment_slot match the resource name exactly.
     */
    public static final int aviatorGame = com.fenbeza.smartbackgammon.R.layout.aviator_game;
    public static final int aviatorGameExtraBet = com.fenbeza.smartbackgammon.R.layout.aviator_game_extra_bet;
    public static final int aviatorHome = com.fenbeza.smartbackgammon.R.layout.aviator_home;
    public static final int aviatorNumpad = com.fenbeza.smartbackgammon.R.layout.aviator_numpad;
    public static final int aviator_join = com.fenbeza.smartbackgammon.R.layout.aviator_join;
    /**
     * The compact variant of the join layout has its own id, just as the numpad panels in
     * DrawableRes have compact variants.
     */
    public static final int aviator_join_compact = com.fenbeza.smartbackgammon.R.layout.aviator_join_compact;
    public static final int cashierPromptDialog = com.fenbeza.smartbackgammon.R.layout.cashier_prompt_dialog;
    public static final int fragmentUpdate = com.fenbeza.smartbackgammon.R.layout.fragment_update;
    public static final int fragment_bridge_web = com.fenbeza.smartbackgammon.R.layout.fragment_bridge_web;
    public static final int fragment_slot = com.fenbeza.smartbackgammon.R.layout.fragment_slot;
    public static final int gameHistory = com.fenbeza.smartbackgammon.R.layout.game_history;
    public static final int historyRow = com.fenbeza.smartbackgammon.R.layout.history_row;
    public static final int layoutAviator = com.fenbeza.smartbackgammon.R.layout.layout_aviator;
    public static final int layoutAviatorWithBet = com.fenbeza.smartbackgammon.R.layout.layout_aviator_with_bet;
    /**
     * Like a above, m reads R.layout directly despite its one-letter name. Neither a nor m refers
     * to layout_a or layout_m.
     */
    public static final int m = com.fenbeza.smartbackgammon.R.layout.aviator_rules;
    public static final int messageDialog = com.fenbeza.smartbackgammon.R.layout.message_dialog;
    public static final int portalBalance = com.fenbeza.smartbackgammon.R.layout.portal_balance;
    public static final int roundBet = com.fenbeza.smartbackgammon.R.layout.round_bet;
    public static final int roundBetsFragment = com.fenbeza.smartbackgammon.R.layout.round_bets_fragment;
    /**
     * The three tutorial steps are separate constants, named first, second and third rather than
     * numbered.
     */
    public static final int tutorial_first_step = com.fenbeza.smartbackgammon.R.layout.tutorial_first_step;
    public static final int tutorial_second_step = com.fenbeza.smartbackgammon.R.layout.tutorial_second_step;
    public static final int tutorial_third_step = com.fenbeza.smartbackgammon.R.layout.tutorial_third_step;
    /**
     * w and x copy layout_w and layout_x once, when the class initializes. Because those lettered
     * fields are declared earlier, they already hold their literal values at that point, and
     * reassigning them later does not change w or x.
     */
    public static final int w = layout_w;
    public static final int x = layout_x;
}
