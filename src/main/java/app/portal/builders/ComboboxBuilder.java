/*
 * Builds a Combobox from markup attributes: a semicolon-separated list of key=label items, a
 * placeholder, a pre or post augmentation string, a selected key and an onValueChanged action.
 * onBind first checks the attributes and builds an EntryList, and it throws IllegalStateException
 * when they are inconsistent. It then raises the height to MIN_HEIGHT and restores a stored page
 * value when no action is set before configuring the view. With an id, the page can read the live
 * selection through SelectedValueSupplier. With an action, picking an item runs
 * ItemSelectedHandler.
 */
package app.portal.builders;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import app.bridge.ColorIds;
import app.bridge.StringIds;
import app.markup.EntryList;
import app.markup.PageView;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

import com.fenbeza.portal.view.Combobox;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ComboboxBuilder extends ViewElement {

    /**
     * Index order is fixed: 0 onValueChanged, 1 items, 2 placeholder, 3 augmPre, 4 augmPost, 5
     * selected; the accessors below depend on it.
     */
    static final KProperty[] PROPERTIES = new KProperty[] {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ComboboxBuilder.class, "onValueChanged", "getOnValueChanged()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ComboboxBuilder.class, "items", "getItems()[Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ComboboxBuilder.class, "placeholder", "getPlaceholder()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ComboboxBuilder.class, "augmPre", "getAugmPre()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ComboboxBuilder.class, "augmPost", "getAugmPost()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ComboboxBuilder.class, "selected", "getSelected()Ljava/lang/String;", 0))};

    public static final ComboboxBuilder.Companion Companion = new ComboboxBuilder.Companion((DefaultConstructorMarker)null);
    /**
     * Lower bound for the element height, applied in onBind when the resolved height is smaller.
     */
    private static final TabSize MIN_HEIGHT = TabSize.Companion.fixed(56);
    /**
     * A null default means no action, which also enables restoring the stored page value in
     * onBind.
     */
    private final AttributeProperty onValueChanged = new AttributeProperty("onValueChanged", null, OnValueChangedMapper.INSTANCE);
    private final AttributeDelegate items = new AttributeDelegate("items", null, ItemsSplitter.INSTANCE);
    private final AttributeDelegate placeholder = new AttributeDelegate("placeholder", "", PlaceholderMapper.INSTANCE);
    private final AttributeDelegate augmPre = new AttributeDelegate("augmPre", "", AugmPreMapper.INSTANCE);
    private final AttributeDelegate augmPost = new AttributeDelegate("augmPost", "", AugmPostMapper.INSTANCE);
    /**
     * An empty default means nothing is chosen, which makes onBind add the placeholder under the
     * key "".
     */
    private final AttributeDelegate selected = new AttributeDelegate("selected", "", SelectedMapper.INSTANCE);

    public ComboboxBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, StringIds.combo_box);
        Intrinsics.checkNotNullParameter(viewMaker, "viewMaker");
        Intrinsics.checkNotNullParameter(parentViewBuilder, "parentViewBuilder");
    }

    private final String getOnValueChanged() {
        return (String)this.onValueChanged.getValue(this, PROPERTIES[0]);
    }

    private final String[] getItems() {
        return (String[])this.items.getValue(this, PROPERTIES[1]);
    }

    private final String getPlaceholder() {
        return (String)this.placeholder.getValue(this, PROPERTIES[2]);
    }

    private final String getAugmPre() {
        return (String)this.augmPre.getValue(this, PROPERTIES[3]);
    }

    private final String getAugmPost() {
        return (String)this.augmPost.getValue(this, PROPERTIES[4]);
    }

    private final String getSelected() {
        return (String)this.selected.getValue(this, PROPERTIES[5]);
    }

    private final void setSelected(String value) {
        this.selected.setValue(this, PROPERTIES[5], value);
    }

    @Override
    public void onBind() {
        // Only one augmentation side may be set; both non-empty throws, while both empty is
        // accepted.
        if (this.getAugmPre().length() > 0 && this.getAugmPost().length() > 0) {
            throw new IllegalStateException("Check failed.");
        }

        EntryList entries = new EntryList();
        // The placeholder entry uses the empty key, so an empty selection passes the containsKey
        // check below.
        if (Intrinsics.areEqual(this.getSelected(), "")) {
            entries.put("", this.getPlaceholder());
        }

        // each item is written as key=label
        for (String item : this.getItems()) {
            // Splits at the first '=': "a=b=c" gives key "a" and label "b=c"; an item with no '='
            // makes indexOf return -1, and substring(0, -1) throws.
            String key = item.substring(0, StringsKt.indexOf(item, "=", 0, false));
            Intrinsics.checkNotNullExpressionValue(key, "substring(...)");
            String label = item.substring(StringsKt.indexOf(item, "=", 0, false) + 1);
            Intrinsics.checkNotNullExpressionValue(label, "substring(...)");
            entries.put(key, label);
        }

        // The selection must be the placeholder key or one of the item keys; anything else throws
        // IllegalStateException.
        if (!entries.containsKey(this.getSelected())) {
            throw new IllegalStateException("Check failed.");
        }

        // The current height is resolved against the page height before it is compared with
        // MIN_HEIGHT's value.
        int currentHeight = this.getStyle().getHeight().resolve(this.getViewMaker().getPageHeight());
        TabSize minHeight = MIN_HEIGHT;
        if (currentHeight < minHeight.getValue()) {
            this.getStyle().setHeight(minHeight);
        }

        Combobox combobox = (Combobox)this.getInflatedView();
        Context context = combobox.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Primary text colour at alpha 221 of 255.
        combobox.setTextColor(ColorUtils.setAlphaComponent(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), ColorIds.textPrim), 221));
        PageView page = this.getViewMaker().getPage();
        // Only without an action does a value stored on the page under this id replace the
        // selection, and only if it is a known key, so an unknown stored value keeps the
        // attribute's selection.
        if (this.getOnValueChanged() == null) {
            String value = this.getSelected();
            String id = this.getId();
            if (id != null) {
                String stored = page.getValue(id);
                if (stored != null) {
                    value = stored;
                }
            }
            if (entries.containsKey(value)) {
                this.setSelected(value);
            }
        }

        combobox.withItems(entries).setSelected(this.getSelected());
        combobox.withAugmentation(this.getAugmPre(), this.getAugmPost()).setup();
        String id = this.getId();
        if (id != null) {
            // The supplier reads the combobox each time it is called, so the page sees later
            // picks, not the bind-time value.
            page.putValueSupplier(id, new SelectedValueSupplier(combobox));
        }

        String action = this.getOnValueChanged();
        if (action != null) {
            // Disables the combobox and navigates to the action when an item is picked.
            combobox.setOnItemSelected(new ItemSelectedHandler(combobox, page, action));
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
