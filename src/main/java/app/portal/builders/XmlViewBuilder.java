/*
 * Builds a view tree from page XML by walking it with a pull parser and replaying each tag into a
 * ViewMaker. The constructor picks the input, which is the page title in compact mode and the full
 * XML layout otherwise, and attaches it to the parser. build creates a fresh ViewMaker for the
 * given container, feeds it start and end tags in document order, and returns what it renders. The
 * parser is consumed by one pass, so a second build on the same instance finds it at the end of
 * the document and feeds the new ViewMaker no elements.
 */
package app.portal.builders;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import java.io.Reader;
import java.io.StringReader;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import app.image.ImageLoadCallback;
import app.markup.PageView;
import app.markup.TypefaceProvider;
import app.util.ContextExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class XmlViewBuilder
{
    private final boolean compact;
    private final TypefaceProvider fontsSource;
    private final ImageLoadCallback imageLoader;
    private final PageView page;
    private final XmlPullParser parser;
    /**
     * Assigned by build and null before that, so addAttributes and startElement must only run from
     * inside build.
     */
    private ViewMaker viewMaker;
    
    public XmlViewBuilder(final PageView page, final boolean compact, final ImageLoadCallback imageLoader, final TypefaceProvider fontsSource) {
        Intrinsics.checkNotNullParameter(page, "page");
        Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
        Intrinsics.checkNotNullParameter(fontsSource, "fontsSource");
        this.page = page;
        this.compact = compact;
        this.imageLoader = imageLoader;
        this.fontsSource = fontsSource;
        try {
            final XmlPullParserFactory instance = XmlPullParserFactory.newInstance();
            // With namespaces off, a prefixed attribute keeps its whole "prefix:name" string as
            // its name.
            instance.setNamespaceAware(false);
            final XmlPullParser pullParser = instance.newPullParser();
            Intrinsics.checkNotNullExpressionValue(pullParser, "newPullParser(...)");
            this.parser = pullParser;
            // In compact mode the title string itself is parsed as XML, not the layout.
            final String s = (this.compact ? page.getTitle() : page.getXmlLayout());
            this.parser.setInput((Reader)new StringReader(s));
        }
        catch (final XmlPullParserException cause) {
            // Parser setup failures surface as IllegalArgumentException, with the parser exception
            // as the cause.
            throw new IllegalArgumentException((Throwable)cause);
        }
    }
    
    private final void addAttributes() {
        // Walks the attributes of the current start tag in document order, passing each as raw
        // name and value strings.
        for (int attributeCount = this.parser.getAttributeCount(), i = 0; i < attributeCount; ++i) {
            final ViewMaker viewMaker = this.viewMaker;
            if (viewMaker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewMaker");
            }
            final String attributeName = this.parser.getAttributeName(i);
            Intrinsics.checkNotNullExpressionValue(attributeName, "getAttributeName(...)");
            final String attributeValue = this.parser.getAttributeValue(i);
            Intrinsics.checkNotNullExpressionValue(attributeValue, "getAttributeValue(...)");
            // Must run after addChildElement and before viewMaker.startElement so that the
            // attributes go to the newly added child.
            viewMaker.putAttribute(attributeName, attributeValue);
        }
    }
    
    private final void startElement() {
        final ViewMaker viewMaker = this.viewMaker;
        if (viewMaker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMaker");
        }
        // The tag name is lowercased independently of the device locale, so "Image" and "IMAGE"
        // select the same element.
        final Configuration configuration = viewMaker.getRootContainer().getContext().getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        final Locale locale = ContextExtensionsKt.getLocale(configuration);
        final ViewMaker viewMaker2 = this.viewMaker;
        if (viewMaker2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMaker");
        }
        final String name = this.parser.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        final String lowerCase = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The order matters: the child is added here, addAttributes then supplies its attributes,
        // and startElement is called last.
        viewMaker2.addChildElement(lowerCase);
        this.addAttributes();
        final ViewMaker viewMaker3 = this.viewMaker;
        if (viewMaker3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMaker");
        }
        viewMaker3.startElement();
    }
    
    public final View build(final ViewGroup rootContainer) {
        Intrinsics.checkNotNullParameter(rootContainer, "container");
        // A new ViewMaker on each call, holding the container, the compact flag, the image loader,
        // the fonts source and the page.
        this.viewMaker = new ViewMaker(rootContainer, this.compact, this.imageLoader, this.fontsSource, this.page);
        try {
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            while (this.parser.getEventType() != 1) {
                // next() advances before the event is examined, so the start-of-document event is
                // never handled, and text, comments and other events reach continue.
                final int next = this.parser.next();
                if (next == 2) {
                    this.startElement();
                }
                else {
                    if (next != 3) {
                        continue;
                    }
                    ViewMaker viewMaker = this.viewMaker;
                    if (viewMaker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMaker");
                        viewMaker = null;
                    }
                    // End tags are passed on one for one, so ViewMaker receives the same nesting
                    // as the XML.
                    viewMaker.endElement();
                }
            }
        }
        catch (final Exception cause) {
            // Any failure during the walk, whether from the parser or from ViewMaker, is wrapped
            // with the parser's current line, for example "Parse failed, line #12".
            throw new IllegalStateException("Parse failed, line #" + this.parser.getLineNumber(), cause);
        }
        ViewMaker viewMaker = this.viewMaker;
        if (viewMaker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewMaker");
            viewMaker = null;
        }
        // Rendering happens only after the whole document has been walked without error.
        return viewMaker.render();
    }
}
