package options;

public enum Language {
    /**
     * Codes differ from ordinals: IN has ordinal 1 but code 4, so look up by code, not by
     * position.
     */
    EN(1, "en"),
    IN(4, "in"),
    RU(2, "ru"),
    PL(3, "pl");

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(W4.g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * Matches the tag exactly; any unknown tag falls back to EN, the same as "en" itself.
         */
        public final Language fromLocale(String locale) {
            W4.n_2.f(locale, "locale");

            // IN is tested first, then RU and PL; since all tags differ, this order does not
            // change the result.
            Language inLanguage = Language.IN;
            if (W4.n_2.a(locale, inLanguage.getLocaleTag())) {
                return inLanguage;
            }

            Language enLanguage = Language.EN;
            if (!W4.n_2.a(locale, enLanguage.getLocaleTag())) {
                Language ruLanguage = Language.RU;
                if (W4.n_2.a(locale, ruLanguage.getLocaleTag())) {
                    return ruLanguage;
                } else {
                    Language plLanguage = Language.PL;
                    if (W4.n_2.a(locale, plLanguage.getLocaleTag())) {
                        return plLanguage;
                    }
                }
            }
            return enLanguage;
        }

        private Companion() {
            super();
        }
    }

    private final int code;
    private final String localeTag;
    private static final P4.a_2 byLocale = P4.b_2.a(values());

    private Language(int code, String localeTag) {
        this.code = code;
        this.localeTag = localeTag;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getLocaleTag() {
        return this.localeTag;
    }
}
