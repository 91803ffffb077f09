package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class SelectedParser extends o_2 implements l_2 {
    public static final SelectedParser INSTANCE = new SelectedParser();

    SelectedParser() {
        super(1);
    }

    /**
     * Returned as written; matched against item keys to choose the initial selection.
     */
    public final String parse(String it) {
        return it;
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
