package player;

import W4.n_2;
import app.bridge.StringIds;
import java.util.List;
import options.Option;

public class ListItem extends Option {
    private final List items;

    public final List getItems() {
        return this.items;
    }

    public ListItem(String id, String name, int priority, List items, int tier, String description, Requirement requirement, boolean multiSelect) {
        n_2.f(id, "id");
        n_2.f(name, "name");
        n_2.f(items, "items");
        // A null description picks LIST_ITEM. Any other description, including an empty one, picks
        // LIST_ITEM_WITH_DESCRIPTION.
        super(id, name, priority, tier, description, requirement, multiSelect, description == null ? StringIds.LIST_ITEM : StringIds.LIST_ITEM_WITH_DESCRIPTION);
        this.items = items;
    }
}
