package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class FgColorParser extends o_2 implements l_2 {
    public static final FgColorParser INSTANCE = new FgColorParser();

    FgColorParser() {
        super(1);
    }

    /**
     * The attribute is a color name, resolved the same way as the default color.
     */
    public final Integer parse(String it) {
        return ColorResolver.INSTANCE.resolve(it);
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
