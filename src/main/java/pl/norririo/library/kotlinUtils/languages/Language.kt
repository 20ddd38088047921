package pl.norririo.library.kotlinUtils.languages

enum class Language(val languageCode: String) {
    POLISH("pl"),
    ENGLISH("en");

    companion object {
        val default: Language = ENGLISH

        /**
         * Takes a code such as "pl", "pl-PL" or "pl_PL"; null when the language is not known.
         */
        fun fromCode(code: String): Language? {
            val prefix = code.trim().lowercase().substringBefore('-').substringBefore('_')
            return entries.firstOrNull { it.languageCode == prefix }
        }
    }
}
