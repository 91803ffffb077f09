package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class BooleanParser extends o_2 implements l_2 {
    public static final BooleanParser INSTANCE = new BooleanParser();

    BooleanParser() {
        super(1);
    }

    /**
     * Only "true", in any case, gives true. Any other text, including "1" or "yes", gives false.
     */
    public final Boolean parse(String it) {
        return Boolean.parseBoolean(it);
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
