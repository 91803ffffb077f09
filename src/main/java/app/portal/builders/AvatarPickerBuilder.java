/*
 * Fills an avatar picker view with a fixed list of 21 avatar names and applies the value and
 * onValueChanged attributes stored before bind. When the element has an id, the page can read the
 * current selection and the scroll offset, and the saved offset is restored only when the page
 * being shown has the same path as the previous one.
 */
package app.portal.builders;

import app.bridge.StringIds;
import app.markup.PageView;
import com.fenbeza.portal.view.AvatarPicker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the avatar picker widget and exposes its scroll position and selection as page values.
 */
public final class AvatarPickerBuilder extends ViewElement {

    private final String[] avatarItems;
    private String selectedValue;
    private int selectedIndex;

    {
        // Names run from player_avatar_0 to player_avatar_20; the value attribute is an index into
        // this array, parsed as a decimal integer.
        int total = 21;
        avatarItems = new String[total];
        for (int i = 0; i < total; i++) {
            avatarItems[i] = "player_avatar_" + i;
        }
        registerAttribute("value", it -> {
            selectedIndex = Integer.parseInt(it);
            return Unit.INSTANCE;
        });
        registerAttribute("onValueChanged", it -> {
            selectedValue = it;
            return Unit.INSTANCE;
        });
    }

    public AvatarPickerBuilder(ViewMaker viewMaker, ContainerBuilder parentViewBuilder) {
        super(viewMaker, parentViewBuilder, StringIds.avatarPicker);
    }

    @Override
    public void onBind() {
        final PageView page = getViewMaker().getPage();
        AvatarPicker view = (AvatarPicker) getInflatedView();

        view.setItems(avatarItems);
        view.setSelectedIndex(selectedIndex);

        String id = getId();
        if (id != null) {
            // the saved scroll position is only restored when the same page is shown again
            if (Intrinsics.areEqual(page.getPath(), page.getOldPagePath())) {
                String savedScroll = page.getValue(id + "@avatar_picker_save_scroll");
                if (savedScroll != null) {
                    view.setScroll(Integer.parseInt(savedScroll));
                }
            }

            // Suppliers are registered at bind, so the page reads the view's live scroll and
            // selection whenever it asks; the scroll key uses the same suffix the restore step
            // above reads.
            page.putValueSupplier(id + "@avatar_picker_save_scroll", () -> String.valueOf(view.getScroll()));
            page.putValueSupplier(id, () -> String.valueOf(view.getSelected()));
        }

        String onChange = selectedValue;
        if (onChange != null) {
            // The listener ignores the picked index and always navigates to the onValueChanged
            // string; the selection reaches the page only through the id supplier.
            view.setListener(index -> page.navigate(onChange));
        }
    }
}
