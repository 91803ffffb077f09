package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class TextParser extends o_2 implements l_2 {
    public static final TextParser INSTANCE = new TextParser();

    TextParser() {
        super(1);
    }

    /**
     * Returned as written; markup is interpreted later, when the text is rendered.
     */
    public final String parse(String it) {
        return it;
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
