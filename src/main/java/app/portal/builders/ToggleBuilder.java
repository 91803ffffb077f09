/*
 * Builds a row of toggle buttons from markup attributes. onBind reads the items through
 * ItemsParser and splits each one into a key and a label or icon URL. It fills the buttons either
 * with text or with icons loaded asynchronously, then selects the item whose key matches the
 * selected attribute. When an id or an onValueChanged path is present, it also registers a value
 * supplier or a navigation callback for selection changes.
 */
package app.portal.builders;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import android.graphics.Point;

import app.bridge.StringIds;
import app.markup.EntryList;
import app.markup.PageView;
import app.util.DimensionKt;

import com.fenbeza.portal.view.ToggleButtons;


public final class ToggleBuilder extends ViewElement {
    /**
     * The getters address these entries by fixed index, so this order must match the getters
     * below.
     */
    static final KProperty[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ToggleBuilder.class, "items", "getItems()[Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ToggleBuilder.class, "selected", "getSelected()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ToggleBuilder.class, "isIconsEnabled", "isIconsEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(ToggleBuilder.class, "onValueChanged", "getOnValueChanged()Ljava/lang/String;", 0))
    };
    private final AttributeDelegate itemsProperty = new AttributeDelegate("items", null, ItemsParser.INSTANCE);
    private final AttributeDelegate selectedProperty = new AttributeDelegate("selected", null, SelectedParser.INSTANCE);
    /**
     * Icons stay off unless the attribute parses as true.
     */
    private final AttributeDelegate iconsProperty = new AttributeDelegate("icons", false, BooleanParser.INSTANCE);
    private final AttributeProperty onValueChangedProperty = new AttributeProperty("onValueChanged", null, ValueChangedParser.INSTANCE);

    public ToggleBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, StringIds.toggleLayout);
    }

    private final String[] getItems() {
        return (String[]) this.itemsProperty.getValue(this, delegatedProperties[0]);
    }

    private final String getSelected() {
        return (String) this.selectedProperty.getValue(this, delegatedProperties[1]);
    }

    private final boolean isIconsEnabled() {
        return ((Boolean) this.iconsProperty.getValue(this, delegatedProperties[2])).booleanValue();
    }

    private final String getOnValueChanged() {
        return (String) this.onValueChangedProperty.getValue(this, delegatedProperties[3]);
    }

    @Override // app.portal.builders.ViewElement
    public void onBind() {
        ToggleButtons buttons = (ToggleButtons) getInflatedView();
        // A positive style height, taken as dp, becomes the desired height in pixels; otherwise
        // the buttons keep their own sizing.
        if (getStyle().getHeight().getValue() > 0) {
            buttons.setDesiredHeight(DimensionKt.dpToPxInt(getStyle().getHeight().getValue()));
        }
        EntryList entryList = new EntryList();
        // Each item is written as "key=value"
        for (String item : getItems()) {
            // Splits at the first '=', so "on=Yes=1" gives key "on" and value "Yes=1". Each item
            // must contain an '='.
            int separator = StringsKt.indexOf(item, "=", 0, false);
            String key = item.substring(0, separator);
            String value = item.substring(separator + 1);
            entryList.put(key, value);
        }
        // With icons on, the values are image URLs. They are set as icon items, and each is then
        // loaded within an 18 dp square and attached by an IconSetter bound to its index.
        if (isIconsEnabled()) {
            buttons.setIconsItems(entryList.values());
            int maxSize = DimensionKt.dpToPxInt(18);
            Point maxSizePoint = new Point(maxSize, maxSize);
            int count = entryList.size();
            for (int i = 0; i < count; i++) {
                getViewMaker().getImageLoader().onSizeResolved(true, (String) entryList.valueAt(i), maxSizePoint, new IconSetter(buttons, i));
            }
        } else {
            buttons.setTextItems(entryList.values());
        }
        // The selected attribute is matched against the keys, not the displayed values.
        buttons.setSelection(entryList.indexOfKey(getSelected()));
        PageView page = getViewMaker().getPage();
        String id = getId();
        if (id != null) {
            // Without an id, no supplier is registered, so the page has no way to read this
            // selection.
            page.putValueSupplier(id, new SelectedItemProvider(entryList, buttons));
        }
        String onValueChanged = getOnValueChanged();
        if (onValueChanged != null) {
            // Every change of selection navigates to the onValueChanged path, whichever item was
            // picked.
            buttons.setOnSelectedIndexChanged(new SelectionListener(page, onValueChanged));
        }
    }
}
