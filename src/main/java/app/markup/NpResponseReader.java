/*
 * Reads a page response from a packet stream: title, auxiliary link and type, followed by a list
 * of pages. Each page is decoded by ReadStringAction through readXmlPage, which strips a leading
 * declaration.
 */
package app.markup;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import java.util.List;

import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

public abstract class NpResponseReader {
    public static final String readXmlPage(PacketReader packetReader) {
        return stripXmlHeader(packetReader);
    }

    public static final NpResponseHeader readResponse(PacketReader packetReader) {
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        String title = packetReader.readString();
        String auxiliaryLink = packetReader.readString();
        int type = packetReader.readInt();
        // ReadStringAction decodes each element by calling readXmlPage, and so stripXmlHeader.
        List pages = packetReader.readList(ReadStringAction.instance);
        // Only the first page is kept. first throws NoSuchElementException when the list is empty.
        return new NpResponseHeader(title, auxiliaryLink, type, (String) CollectionsKt.first(pages));
    }

    // Decodes the page and drops a leading "<?...?>" declaration
    private static final String stripXmlHeader(PacketReader packetReader) {
        String str = new String(packetReader.readBytes(), Charsets.UTF_8);
        if (!StringsKt.startsWith(str, "<?", false)) {
            return str;
        }
        // Example: "<?xml version=\"1.0\"?><page/>" gives "<page/>". If no "?>" follows, indexOf
        // returns -1, and substring(1) drops just the leading '<'.
        String strSubstring = str.substring(StringsKt.indexOf(str, "?>", 0, false) + 2);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        return strSubstring;
    }
}
