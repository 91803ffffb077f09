/*
 * Splits a toggle's items attribute into item strings. The text is cut at every ';', each piece is
 * trimmed, and trailing empty pieces are removed before the result is returned as an array. invoke
 * casts its argument and delegates to split.
 */
package app.portal.builders;


import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;




final class ItemsParser extends Lambda implements Function1 {
    public static final ItemsParser INSTANCE = new ItemsParser();

    ItemsParser() {
        super(1);
    }

    public final String[] split(String itemsString) {
        List<String> lastNonEmpty;
        // Kotlin's Regex.split keeps trailing empty strings, so "a=1;b=2;" yields three pieces,
        // the last one empty.
        Iterable<String> split = new Regex(";").split(itemsString, 0);
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
        for (String item : split) {
            // Trim characters up to ' ' from both ends
            int startIndex = 0;
            // startFound switches the loop from advancing startIndex over leading characters to
            // moving endIndex back over trailing ones. An all-blank piece ends with startIndex
            // past endIndex and yields an empty string.
            boolean startFound = false;
            int endIndex = item.length() - 1;
            while (true) {
                if (startIndex > endIndex) {
                    break;
                }
                char c = item.charAt(!startFound ? startIndex : endIndex);
                // Any character with code 32 or below counts as blank, so tabs and newlines are
                // trimmed too.
                boolean match = Intrinsics.compare(c, 32) <= 0;
                if (!startFound) {
                    if (match) {
                        startIndex++;
                    } else {
                        startFound = true;
                    }
                } else if (!match) {
                    break;
                } else {
                    endIndex--;
                }
            }
            destination.add(item.subSequence(startIndex, endIndex + 1).toString());
        }
        // Drop trailing empty items
        List<String> items = (List) destination;
        if (!items.isEmpty()) {
            ListIterator<String> iterator = items.listIterator(items.size());
            while (iterator.hasPrevious()) {
                String last = iterator.previous();
                if (!(last.length() == 0)) {
                    // After previous(), nextIndex() is the index of the last non-empty item, so
                    // take keeps the items up to and including it. Example: "a=1; b=2;;" gives
                    // ["a=1","b=2","",""] and then ["a=1","b=2"].
                    lastNonEmpty = CollectionsKt.take(items, iterator.nextIndex() + 1);
                    return lastNonEmpty.toArray(new String[0]);
                }
            }
        }
        // Reached when every piece is empty, as with an empty input string, and returns a
        // zero-length array.
        lastNonEmpty = CollectionsKt.emptyList();
        return lastNonEmpty.toArray(new String[0]);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return split((String) value);
    }
}
