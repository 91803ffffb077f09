/*
 * Decodes one option from a packet. A shared header of id, name and an int is followed by a type
 * code that selects a LabeledItem or ListItem body. Optional strings and requirements are each
 * preceded by a boolean presence flag, so every field must be read in exact wire order.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;
import java.util.ArrayList;
import java.util.List;
import options.Option;

public abstract class ItemParserKt {

    /**
     * Reads a presence flag. A string follows only when the flag is true; otherwise this returns
     * null and consumes nothing more.
     */
    private static final String readOptionalName(PacketReader $this$readOptionalName) {
        if (($this$readOptionalName).readBoolean()) {
            return ($this$readOptionalName).readString();
        }
        return null;
    }

    private static final String readOptionalSubtitle(PacketReader $this$readOptionalSubtitle) {
        if (($this$readOptionalSubtitle).readBoolean()) {
            return ($this$readOptionalSubtitle).readString();
        }
        return null;
    }

    /**
     * A present requirement is a string followed by an int array.
     */
    private static final Option.Requirement readOptionalPair(PacketReader $this$readOptionalPair) {
        if (($this$readOptionalPair).readBoolean()) {
            return new Option.Requirement(($this$readOptionalPair).readString(), ($this$readOptionalPair).readIntArray());
        }
        return null;
    }

    public static final Option readItem(PacketReader $this$readItem) {
        Intrinsics.checkNotNullParameter($this$readItem, "<this>");
        String id = ($this$readItem).readString();
        String name = ($this$readItem).readString();
        int tier = ($this$readItem).readInt();
        // item type: 5 = labeled item, 10 = list item
        switch (($this$readItem).readInt()) {
            case 5:
                String label = readOptionalName($this$readItem);
                boolean subItems = ($this$readItem).readBoolean();
                // Argument order fixes the read order: subtitle first, then requirement, after the
                // label and subItems flag read above. tier goes in as priority, and multiSelect is
                // always false.
                return new LabeledItem(id, name, tier, subItems, label, readOptionalSubtitle($this$readItem), readOptionalPair($this$readItem), false);
            case 10:
                // The count comes before the strings. A negative count throws with the count as
                // its message, and zero gives an empty list.
                int size = ($this$readItem).readInt();
                if (size < 0) {
                    throw new IllegalStateException(String.valueOf(size));
                }
                List items = new ArrayList();
                int i = 0;
                while (i < size) {
                    items.add(($this$readItem).readString());
                    i++;
                }
                // After the strings, this int is read and passed as ListItem's tier; then subtitle
                // and requirement follow.
                return new ListItem(id, name, tier, items, ($this$readItem).readInt(), readOptionalSubtitle($this$readItem), readOptionalPair($this$readItem), false);
            default:
                throw new IllegalStateException();
        }
    }
}
