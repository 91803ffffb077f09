/*
 * An Option that holds a list of strings. The superclass receives a string id chosen by whether a
 * description is present.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import app.bridge.StringIds;
import java.util.List;
import options.Option;

public class ListItem extends Option {
    private final List items;

    public final List getItems() {
        return this.items;
    }

    public ListItem(String id, String name, int priority, List items, int tier, String description, Requirement requirement, boolean multiSelect) {
        // LIST_ITEM_WITH_DESCRIPTION is chosen only when description is non-null; otherwise
        // LIST_ITEM is used.
        super(id, name, priority, tier, description, requirement, multiSelect, description == null ? StringIds.LIST_ITEM : StringIds.LIST_ITEM_WITH_DESCRIPTION);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }
}
