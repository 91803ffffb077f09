/*
 * Counts text in UTF-8 bytes from its UTF-16 chars. Code up to 127 counts 1, up to 2047 counts 2,
 * and a high surrogate counts 4 for the whole pair. Any other char, a lone low surrogate included,
 * counts 3. utf8Length sums these counts, and split uses them to decide where to cut.
 */
package app.log;


import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public abstract class Utf8ChunksKt {
    /**
     * A chunk closes when its running UTF-8 byte count reaches limit, so it can overshoot. With limit=4,
     * "aé€" counts 1+2+3=6 bytes and stays one chunk. Surrogate pairs are never split, because the
     * low half is skipped before the cut.
     */
    public static final List split(String text, int limit) {
        int charBytes;
        Intrinsics.checkNotNullParameter(text, "<this>");
        ArrayList arrayList = new ArrayList();
        int length = text.length();
        int chunkBytes = 0;
        int chunkStart = 0;
        for (int index = 0; index < length; index++) {
            char charAt = text.charAt(index);
            if (charAt <= 127) {
                charBytes = 1;
            } else if (charAt <= 2047) {
                charBytes = 2;
            } else if (Character.isHighSurrogate(charAt)) {
                // The low half of the pair is skipped here, so the cut at index + 1 falls after
                // the whole pair.
                index++;
                charBytes = 4;
            } else {
                charBytes = 3;
            }
            chunkBytes += charBytes;
            if (chunkBytes >= limit) {
                String substring = text.substring(chunkStart, index + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                arrayList.add(substring);
                chunkStart = index + 1;
                chunkBytes = 0;
            }
        }
        // This keeps the final partial chunk. Empty text returns an empty list, and text that ends
        // exactly on a cut adds no empty chunk.
        if (chunkBytes > 0) {
            String substring2 = text.substring(chunkStart);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            arrayList.add(substring2);
        }
        return arrayList;
    }

    /**
     * "aé€" gives 1+2+3 = 6, and a surrogate pair gives 4 while moving the index past both chars.
     */
    public static final int utf8Length(CharSequence text) {
        int charBytes;
        Intrinsics.checkNotNullParameter(text, "<this>");
        int length = text.length();
        int index = 0;
        int total = 0;
        while (index < length) {
            char charAt = text.charAt(index);
            if (charAt <= 127) {
                charBytes = 1;
            } else if (charAt <= 2047) {
                charBytes = 2;
            } else if (Character.isHighSurrogate(charAt)) {
                index++;
                charBytes = 4;
            } else {
                charBytes = 3;
            }
            total += charBytes;
            index++;
        }
        return total;
    }
}
