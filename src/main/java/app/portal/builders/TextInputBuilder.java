/*
 * Collects a text input's attributes as strings, converts them in per-attribute setters, and
 * applies them to the inflated TextInput when bound. The constructor sets defaults and registers
 * one function reference per attribute name. Each reference forwards through a static access
 * method to a private setter, and markup-bearing values are reduced to plain text. onBind decides
 * which parts of the input to show and restores a saved value for an identified field. It also
 * registers a supplier for the field's live value and chains the visible edit text into the focus
 * order kept by the view maker.
 */
package app.portal.builders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import app.R;
import app.markup.MarkupParser;
import app.markup.PageView;

import com.fenbeza.portal.view.AugmentedEditText;
import com.fenbeza.portal.view.TextInput;

import java.util.Objects;

public final class TextInputBuilder extends ViewElement {
    private int textAlign;
    private TextInput.InputType inputType;
    private int minLength;
    private int maxLength;
    /**
     * Bit set of the parts to show, assembled in onBind.
     */
    private byte inputFlags;
    private String text;
    private String label;
    private String hint;
    private String error;
    private String augmPre;
    private String augmPost;
    /**
     * Stays null until a recognised action is set.
     */
    private Integer imeAction;

    public TextInputBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, R.layout.text_input);

        // Strings start empty so that the length checks in onBind read an empty string as "not
        // given".
        textAlign = Gravity.START;
        inputType = TextInput.InputType.TEXT;
        text = "";
        label = "";
        hint = "";
        error = "";
        augmPre = "";
        augmPost = "";

        registerAttribute("text", new TextRef(this));
        registerAttribute("textAlign", new TextAlignRef(this));
        registerAttribute("inputMode", new InputModeRef(this));
        registerAttribute("minLength", new MinLengthRef(this));
        registerAttribute("maxLength", new MaxLengthRef(this));
        registerAttribute("label", new LabelRef(this));
        registerAttribute("hint", new HintRef(this));
        registerAttribute("error", new ErrorRef(this));
        registerAttribute("augmPre", new AugmPreRef(this));
        registerAttribute("augmPost", new AugmPostRef(this));
        registerAttribute("action", new ActionRef(this));
    }

    // Entry points for the function references registered as attribute handlers.
    public static void access$setAction(TextInputBuilder builder, String value) {
        builder.setAction(value);
    }

    public static void access$setAugmPost(TextInputBuilder builder, String value) {
        builder.setAugmPost(value);
    }

    public static void access$setAugmPre(TextInputBuilder builder, String value) {
        builder.setAugmPre(value);
    }

    public static void access$setError(TextInputBuilder builder, String value) {
        builder.setError(value);
    }

    public static void access$setHint(TextInputBuilder builder, String value) {
        builder.setHint(value);
    }

    public static void access$setInputMode(TextInputBuilder builder, String value) {
        builder.setInputMode(value);
    }

    public static void access$setLabel(TextInputBuilder builder, String value) {
        builder.setLabel(value);
    }

    public static void access$setMaxLength(TextInputBuilder builder, String value) {
        builder.setMaxLength(value);
    }

    public static void access$setMinLength(TextInputBuilder builder, String value) {
        builder.setMinLength(value);
    }

    public static void access$setText(TextInputBuilder builder, String value) {
        builder.setText(value);
    }

    public static void access$setTextAlign(TextInputBuilder builder, String value) {
        builder.setTextAlign(value);
    }

    private void setText(String unparsedText) {
        // Markup is stripped, so the stored text is plain.
        this.text = MarkupParser.Companion.toPlainText(unparsedText);
    }

    private void setTextAlign(String value) {
        switch (value) {
            case "left":
                // "left" and "right" are stored as start and end gravity.
                textAlign = Gravity.START;
                return;
            case "center":
                textAlign = Gravity.CENTER_HORIZONTAL;
                return;
            case "right":
                textAlign = Gravity.END;
                return;
        }
        throw new IllegalArgumentException(value);
    }

    private void setInputMode(String value) {
        switch (value) {
            case "text":
                this.inputType = TextInput.InputType.TEXT;
                return;
            case "float":
                this.inputType = TextInput.InputType.FLOAT;
                return;
            case "password":
                this.inputType = TextInput.InputType.PASSWORD;
                return;
            case "integer":
                this.inputType = TextInput.InputType.INTEGER;
                return;
        }
        throw new IllegalArgumentException(value);
    }

    private void setMinLength(String lengthStr) {
        // Non-numeric text throws NumberFormatException; the default of zero counts as absent in
        // onBind.
        this.minLength = Integer.parseInt(lengthStr);
    }

    private void setMaxLength(String lengthStr) {
        // A nonzero maxLength alone is enough to enable the footer in onBind.
        this.maxLength = Integer.parseInt(lengthStr);
    }

    private void setLabel(String unparsedLabel) {
        this.label = MarkupParser.Companion.toPlainText(unparsedLabel);
    }

    private void setHint(String unparsedHint) {
        this.hint = MarkupParser.Companion.toPlainText(unparsedHint);
    }

    private void setError(String unparsedError) {
        this.error = MarkupParser.Companion.toPlainText(unparsedError);
    }

    private void setAugmPre(String unparsedText) {
        this.augmPre = MarkupParser.Companion.toPlainText(unparsedText);
    }

    private void setAugmPost(String unparsedText) {
        this.augmPost = MarkupParser.Companion.toPlainText(unparsedText);
    }

    private void setAction(String actionStr) {
        // Unrecognised actions leave imeAction as it was, null if never set, without throwing.
        switch (actionStr) {
            case "search":
                imeAction = EditorInfo.IME_ACTION_SEARCH;
                break;
            case "send":
                imeAction = EditorInfo.IME_ACTION_SEND;
                break;
            case "go":
                imeAction = EditorInfo.IME_ACTION_GO;
                break;
        }
    }

    @Override
    public void onBind() {
        // A wrap-content width fails with IllegalArgumentException.
        if (getStyle().getWidth().getValue() == ViewGroup.LayoutParams.WRAP_CONTENT)
            throw new IllegalArgumentException("Failed requirement.");

        // The header flag is set only for a non-empty label; the footer flag below is ORed on top
        // of it.
        if (label.length() > 0)
            inputFlags = TextInput.Part.HEADER.getFlag();

        if ((error.length() > 0) || (hint.length() > 0) || (maxLength != 0))
            inputFlags |= TextInput.Part.FOOTER.getFlag();

        // With neither header nor footer, only the input part is shown. For example, an empty
        // label, error and hint with maxLength 0 give just INPUT.
        if (inputFlags == 0)
            inputFlags = TextInput.Part.INPUT.getFlag();

        final TextInput input = (TextInput)getInflatedView();

        final PageView page = getViewMaker().getPage();
        final String id = getId();
        if (id != null) {
            // A saved value is restored only into an empty, non-password field, so an explicit
            // text attribute takes precedence and passwords are never refilled.
            if (text.length() == 0 && inputType != TextInput.InputType.PASSWORD) {
                String savedValue = page.getValue(id);
                if (savedValue != null)
                    text = savedValue;
            }
            // The supplier asks the input view for its value each time it is called, so later
            // edits are seen.
            page.putValueSupplier(id, new TextValueSupplier(input));
        }

        input.withFlags(inputFlags)
                .setHeaderText(this.label)
                .setPendingText(this.error)
                .setFooterText(this.hint)
                .setCounterMax(this.minLength)
                .setCounterWarnThreshold(this.maxLength)
                .setAugmentedText2(this.text)
                .setAugmentation(this.augmPre, this.augmPost)
                .setGravity2(this.textAlign)
                .setInputType2(this.inputType)
                .setAction2(this.imeAction)
                .build();

        // Only visible inputs join the focus chain. Each one is set as the next focus of the
        // previous edit text and then becomes the latest edit text.
        if (input.getVisibility() == View.VISIBLE) {
            AugmentedEditText editText = input.getEditText();
            // Throws NullPointerException if the view maker has no focus view.
            editText.setFocusRecipient(Objects.requireNonNull(getViewMaker().getFocusView()));
            AugmentedEditText lastEditText = getViewMaker().getEditText();
            if (lastEditText != null) {
                lastEditText.setNextFocusedView(editText);
            }
            getViewMaker().setEditText(editText);
        }
    }
}
