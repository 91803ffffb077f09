package app.log;


import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public abstract class Utf8ChunksKt {
    /**
     * A chunk closes when its running UTF-8 byte count reaches i, so it can overshoot. With i=4,
     * "aé€" counts 1+2+3=6 bytes and stays one chunk. Surrogate pairs are never split, because the
     * low half is skipped before the cut.
     */
    public static final List split(String str, int i) {
        int i2;
        Intrinsics.checkNotNullParameter(str, "<this>");
        ArrayList arrayList = new ArrayList();
        int length = str.length();
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 0; i5 < length; i5++) {
            char charAt = str.charAt(i5);
            if (charAt <= 127) {
                i2 = 1;
            } else if (charAt <= 2047) {
                i2 = 2;
            } else if (Character.isHighSurrogate(charAt)) {
                i5++;
                i2 = 4;
            } else {
                i2 = 3;
            }
            i3 += i2;
            if (i3 >= i) {
                String substring = str.substring(i4, i5 + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                arrayList.add(substring);
                i4 = i5 + 1;
                i3 = 0;
            }
        }
        // Any leftover text becomes the last chunk; an empty string gives an empty list.
        if (i3 > 0) {
            String substring2 = str.substring(i4);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            arrayList.add(substring2);
        }
        return arrayList;
    }

    /**
     * Counts UTF-8 bytes: 1 up to 127, 2 up to 2047, 4 per surrogate pair, otherwise 3. For
     * example, "a€" gives 4.
     */
    public static final int utf8Length(CharSequence charSequence) {
        int i;
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        int length = charSequence.length();
        int i2 = 0;
        int i3 = 0;
        while (i2 < length) {
            char charAt = charSequence.charAt(i2);
            if (charAt <= 127) {
                i = 1;
            } else if (charAt <= 2047) {
                i = 2;
            } else if (Character.isHighSurrogate(charAt)) {
                i2++;
                i = 4;
            } else {
                i = 3;
            }
            i3 += i;
            i2++;
        }
        return i3;
    }
}
