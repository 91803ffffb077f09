/*
 * Lists the supported languages, each with a numeric code and a locale tag; the companion maps a
 * tag back to its constant and falls back to English.
 */
package options;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The code numbers do not follow declaration order, so ordinal() cannot stand in for getCode(): IN
 * is declared second but has code 4.
 */
public enum Language {
    EN(1, "en"),
    IN(4, "in"),
    RU(2, "ru"),
    PL(3, "pl");

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Compares the tag with IN, EN, RU and PL in turn using exact, case-sensitive equality,
         * and any other tag returns EN; so "pl" gives PL, while "PL" or "de" gives EN.
         */
        public final Language fromLocale(String locale) {
            Intrinsics.checkNotNullParameter(locale, "locale");

            Language inLanguage = Language.IN;
            if (Intrinsics.areEqual(locale, inLanguage.getLocaleTag())) {
                return inLanguage;
            }

            Language enLanguage = Language.EN;
            if (!Intrinsics.areEqual(locale, enLanguage.getLocaleTag())) {
                Language ruLanguage = Language.RU;
                if (Intrinsics.areEqual(locale, ruLanguage.getLocaleTag())) {
                    return ruLanguage;
                } else {
                    Language plLanguage = Language.PL;
                    if (Intrinsics.areEqual(locale, plLanguage.getLocaleTag())) {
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
    private static final EnumEntries byLocale = EnumEntriesKt.enumEntries(values());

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
