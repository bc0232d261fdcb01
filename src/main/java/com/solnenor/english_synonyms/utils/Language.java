package com.solnenor.english_synonyms.utils;

import java.util.Locale;

/** The translator's languages: the names the spinners show and their ISO 639-1 codes. */
public class Language {

    /**
     * Codes must stay distinct: FragmentDictOnTest checks that each spinner name maps to its own
     * code.
     */
    public enum Languages {
        ENGLISH("en"),
        FRENCH("fr"),
        SPANISH("es"),
        GERMAN("de"),
        CHINESE("zh"),
        ARABIC("ar"),
        HINDI("hi"),
        BULGARIAN("bg"),
        CATALAN("ca"),
        CROATIAN("hr"),
        CZECH("cs"),
        DANISH("da"),
        DUTCH("nl"),
        FINNISH("fi"),
        FILIPINO("tl"),
        GREEK("el"),
        INDONESIAN("id"),
        ITALIAN("it"),
        JAPANESE("ja"),
        KOREAN("ko"),
        LITHUANIAN("lt"),
        NORWEGIAN("no"),
        POLISH("pl"),
        PORTUGUESE("pt"),
        SERBIAN("sr"),
        SWEDISH("sv"),
        RUSSIAN("ru"),
        UKRAINIAN("uk"),
        SLOVENIAN("sl"),
        VIETNAMESE("vi"),
        TURKISH("tr");

        private final String shortName;

        Languages(String shortName) {
            this.shortName = shortName;
        }

        /** The English name, from the constant's own: FRENCH is "French". */
        public String getLongName() {
            // FILIPINO gives "Filipino". Locale.ROOT keeps this off the device locale: a Turkish
            // one lowercases "I" to a dotless "ı" and names would stop matching.
            return name().charAt(0) + name().substring(1).toLowerCase(Locale.ROOT);
        }
    }

    /** The code of a language shown by its long name, or null for a name not in Languages. */
    public static String getShortName(String longName) {
        // Case-sensitive, first match in declaration order: "french" or null gives null.
        for (Languages language : Languages.values()) {
            if (language.getLongName().equals(longName)) {
                return language.shortName;
            }
        }
        return null;
    }
}
