package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class OpacityParser extends o_2 implements l_2 {
    public static final OpacityParser INSTANCE = new OpacityParser();

    OpacityParser() {
        super(1);
    }

    /**
     * Base 16: "ff" gives 255 and "de" gives 222. Invalid digits throw NumberFormatException.
     */
    public final Integer parse(String it) {
        return Integer.parseInt(it, e5.a_2.a(16));
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
