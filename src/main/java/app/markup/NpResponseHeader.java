/*
 * Immutable result of reading a page response: a title, an auxiliary link, an integer type and the
 * page markup. All three strings must be non-null.
 */
package app.markup;

import kotlin.jvm.internal.Intrinsics;

public final class NpResponseHeader {
    private final String title;
    private final String auxiliaryLink;
    private final int type;
    private final String xmlPage;

    public NpResponseHeader(String title, String auxiliaryLink, int type, String xmlPage) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(auxiliaryLink, "auxiliaryLink");
        Intrinsics.checkNotNullParameter(xmlPage, "xmlPage");
        this.title = title;
        this.auxiliaryLink = auxiliaryLink;
        this.type = type;
        // xmlPage is the first page from the response list, with any leading XML declaration
        // already removed.
        this.xmlPage = xmlPage;
    }

    public final int getType() {
        return this.type;
    }

    public final String getXmlPage() {
        return this.xmlPage;
    }
}
