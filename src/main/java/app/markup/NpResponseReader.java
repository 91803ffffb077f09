package app.markup;

import java.util.List;

import connection.PacketReader;

import kotlin.jvm.internal.Intrinsics;

public abstract class NpResponseReader {
    /**
     * Reads one page. ReadStringAction calls it for each list element.
     */
    public static final String readXmlPage(PacketReader packetReader) {
        return stripXmlHeader(packetReader);
    }

    public static final NpResponseHeader readResponse(PacketReader packetReader) {
        // Wire order: title, auxiliary link, int type, then a list of pages. One element of that
        // list becomes xmlPage.
        Intrinsics.checkNotNullParameter(packetReader, "<this>");
        String title = packetReader.readString();
        String auxiliaryLink = packetReader.readString();
        int type = packetReader.readInt();
        List pages = packetReader.readList(ReadStringAction.instance);
        return new NpResponseHeader(title, auxiliaryLink, type, (String) I4.p_2.W(pages));
    }

    // Decodes the page and drops a leading "<?...?>" declaration
    private static final String stripXmlHeader(PacketReader packetReader) {
        // Consumes one byte block from the reader.
        String str = new String(packetReader.readBytes(), e5.d_2.b);
        if (!e5.m_2.D(str, "<?", false, 2, null)) {
            return str;
        }
        String strSubstring = str.substring(e5.m_2.T(str, "?>", 0, false, 6, null) + 2);
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        return strSubstring;
    }
}
