/*
 * Lists supported languages by tag. find returns the first entry whose tag contains the argument,
 * otherwise Polish.
 */
package pl.norririo.galmelia.coreAndroid.language

enum class GalmeliaLanguages(val tag: String) {
    Polish("pl"),
    English("en"),
    German("de"),
    Ukrainian("uk");

    companion object {
        fun find(tag: String): GalmeliaLanguages = entries.find { it.tag.contains(tag) } ?: Polish
    }
}
