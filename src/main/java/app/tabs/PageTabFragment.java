/*
 * Recycler page whose options list is built from the tab info this fragment holds.
 */
package app.tabs;

import app.settings.ui.OptionsAdapter;
import app.settings.ui.RecyclerFragment;
import tabs.TabItem;

public final class PageTabFragment extends RecyclerFragment {

    @Override
    public OptionsAdapter createAdapter() {
        return new TabItem(this.getTabInfo());
    }
}
