package app.portal.builders;

import com.fenbeza.portal.view.ToggleButtons;

import app.markup.EntryList;

import V4.a_2;

import W4.o_2;

final class SelectedItemProvider extends o_2 implements a_2 {
    final ToggleButtons $buttons;
    final EntryList $entryList;

    SelectedItemProvider(EntryList $entryList, ToggleButtons $buttons) {
        super(0);
        this.$entryList = $entryList;
        this.$buttons = $buttons;
    }

    @Override // V4.a_2
    public final String a() {
        return (String) this.$entryList.keyAt(this.$buttons.getSelectedIndex());
    }
}
