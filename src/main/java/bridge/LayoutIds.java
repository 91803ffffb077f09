/*
 * Gives layout resource ids the names callers use, each read from the generated R: the avatar
 * picker, the combo popup and four text input layouts.
 */
package bridge;

/**
 * Resource ids by the names the callers use; each reads the generated R.
 */
public final class LayoutIds {
    public static final int avatarPickerLayout = com.fenbeza.smartbackgammon.R.layout.avatar_picker_layout;
    public static final int comboPopup = com.fenbeza.smartbackgammon.R.layout.combo_popup;
    /**
     * The field name textInput differs from its resource name, text_input_field.
     */
    public static final int textInput = com.fenbeza.smartbackgammon.R.layout.text_input_field;
    public static final int textInputFooter = com.fenbeza.smartbackgammon.R.layout.text_input_footer;
    public static final int textInputHeader = com.fenbeza.smartbackgammon.R.layout.text_input_header;
    public static final int textInputHeaderFooter = com.fenbeza.smartbackgammon.R.layout.text_input_header_footer;
}
