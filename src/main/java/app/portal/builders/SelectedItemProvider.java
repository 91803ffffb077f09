/*
 * Value supplier that ToggleBuilder registers on the page under the toggle's id. Each call reads
 * the currently selected button index and returns the key stored at that position in the entry
 * list, so the answer follows later selection changes.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.fenbeza.portal.view.ToggleButtons;

import app.markup.EntryList;



final class SelectedItemProvider extends Lambda implements Function0 {
    final ToggleButtons $buttons;
    final EntryList $entryList;

    SelectedItemProvider(EntryList $entryList, ToggleButtons $buttons) {
        super(0);
        this.$entryList = $entryList;
        this.$buttons = $buttons;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        return (String) this.$entryList.keyAt(this.$buttons.getSelectedIndex());
    }
}
