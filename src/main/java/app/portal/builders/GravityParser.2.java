package app.portal.builders;

import V4.l_2;

import W4.o_2;

final class GravityParser extends o_2 implements l_2 {
    public static final GravityParser INSTANCE = new GravityParser();

    GravityParser() {
        super(1);
    }

    /**
     * left/start map to 3, right/end to 5, center to 17. Any other name, including other case,
     * throws.
     */
    public final Integer parse(String it) {
        // Case values are the names' String hashes; each equals check guards against a hash
        // collision.
        switch (it.hashCode()) {
            case 108511772:
                if (it.equals("right")) {
                    return 5;
                }
                break;
            case -1364013995:
                if (it.equals("center")) {
                    return 17;
                }
                break;
            case 100571:
                if (it.equals("end")) {
                    return 5;
                }
                break;
            case 3317767:
                if (it.equals("left")) {
                    return 3;
                }
                break;
            case 109757538:
                if (it.equals("start")) {
                    return 3;
                }
                break;
        }
        throw new IllegalArgumentException(it);
    }

    @Override // V4.l_2
    public Object o(Object value) {
        return parse((String) value);
    }
}
