/*
 * An Option that carries an optional label. The constructor maps subItems to 1 or 0 for the
 * superclass and chooses a string id depending on whether a label is present.
 */
package player;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.bridge.StringIds;
import options.Option;

public class LabeledItem extends Option {
    private final String label;

    public final String getLabel() {
        return this.label;
    }

    public /* synthetic */ LabeledItem(String id, String name, int priority, boolean subItems, String label, String description, Requirement requirement, boolean multiSelect, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 16, 32 and 64 null out label, description and requirement. For example, mask
        // 48 drops the label and description but keeps the requirement.
        this(id, name, priority, subItems, (mask & 16) != 0 ? null : label, (mask & 32) != 0 ? null : description, (mask & 64) != 0 ? null : requirement, multiSelect);
    }

    public LabeledItem(String id, String name, int priority, boolean subItems, String label, String description, Requirement requirement, boolean multiSelect) {
        // Java requires the super call to come first, so the null checks below run only after the
        // superclass has been built.
        super(id, name, priority, subItems ? 1 : 0, description, requirement, multiSelect, label == null ? StringIds.LABELED_ITEM : StringIds.LABELED_ITEM_WITH_LABEL);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.label = label;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
