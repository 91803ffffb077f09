/*
 * Three writable hex literals, layout_a to layout_c (0x7f030001 to 0x7f030003), plus named finals
 * from the generated R. avatars reads R.array and the rest read R.layout.
 */
package app.bridge;

public abstract class LayoutIds {
    public static int layout_a = 0x7f030001;
    public static int layout_b = 0x7f030002;
    public static int layout_c = 0x7f030003;

    // Names the callers use, read from the generated R.
    public static final int avatars = com.fenbeza.smartbackgammon.R.array.avatars;
    public static final int blurredContent = com.fenbeza.smartbackgammon.R.layout.blurred_content;
    public static final int frag_portal_side = com.fenbeza.smartbackgammon.R.layout.frag_portal_side;
    public static final int pagePreview = com.fenbeza.smartbackgammon.R.layout.page_preview;
    public static final int x = com.fenbeza.smartbackgammon.R.layout.x;
}
