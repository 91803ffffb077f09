package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class FontSizeParser extends o_2 implements l_2 {
    public static final FontSizeParser INSTANCE = new FontSizeParser();

    FontSizeParser() {
        super(1);
    }

    /**
     * Plain decimal text; anything else throws NumberFormatException. The size is applied in dp.
     */
    public final Integer parse(String it) {
        return Integer.parseInt(it);
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
