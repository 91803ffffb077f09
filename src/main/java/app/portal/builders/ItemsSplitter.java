/*
 * Splits the combobox items attribute on ';' into an array, dropping empty parts only at the end;
 * ComboboxBuilder then reads each part as key=label.
 */
package app.portal.builders;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

final class ItemsSplitter extends Lambda implements Function1 {
    public static final ItemsSplitter INSTANCE;

    public final String[] invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        List<String> parts = new Regex(";").split(it, 0);
        Collection<String> items;
        // trailing empty parts are dropped
        if (!parts.isEmpty()) {
            ListIterator<String> iterator = parts.listIterator(parts.size());
            while (iterator.hasPrevious()) {
                if (iterator.previous().length() != 0) {
                    // Example: "a=A;b=B;" splits into ["a=A", "b=B", ""]; the backward scan stops
                    // at index 1, nextIndex() + 1 is 2, so the first two parts are kept. An inner
                    // empty part, as in "a;;b", stays.
                    items = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                    return items.toArray(new String[0]);
                }
            }
        }
        // Reached when every part is empty, as for "" or ";;", giving an empty array.
        items = CollectionsKt.emptyList();
        return items.toArray(new String[0]);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    ItemsSplitter() {
        super(1);
    }

    static {
        ItemsSplitter var0 = new ItemsSplitter();
        INSTANCE = var0;
    }
}
