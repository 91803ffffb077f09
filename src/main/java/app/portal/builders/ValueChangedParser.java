package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class ValueChangedParser extends o_2 implements l_2 {
    public static final ValueChangedParser INSTANCE = new ValueChangedParser();

    ValueChangedParser() {
        super(1);
    }

    /**
     * Returned as written; used as the path the page navigates to when the selection changes.
     */
    public final String parse(String it) {
        return it;
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
