package app.ui.state;

/**
 * Declaration order fixes the ordinals, so reordering changes them.
 */
public enum FontStyle {
   NORMAL,
   BOLD,
   ITALIC,
   BOLD_ITALIC;

   private static final P4.a_2 ENTRIES = P4.b_2.a(values());
}
