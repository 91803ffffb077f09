/*
 * Identity parser for the text attribute: the raw string, markup included, is returned unchanged
 * and rendered later by TextBuilder.formatText.
 */
package app.portal.builders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



final class TextParser extends Lambda implements Function1 {
    public static final TextParser INSTANCE = new TextParser();

    TextParser() {
        super(1);
    }

    public final String parse(String it) {
        return it;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        return parse((String) value);
    }
}
