/*
 * Renders the button text attribute through MarkupParser.renderMarkup with a null second argument.
 * The result is the CharSequence that ButtonBuilder's text delegate holds and onBind shows. A null
 * string is rejected first.
 */
package app.portal.builders;

import app.markup.MarkupParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TextMapper extends Lambda implements Function1 {
    public static final TextMapper INSTANCE;

    public final CharSequence invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return MarkupParser.Companion.renderMarkup(it, null);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((String) o);
    }

    TextMapper() {
        super(1);
    }

    static {
        TextMapper var0 = new TextMapper();
        INSTANCE = var0;
    }
}
