/*
 * Turns a code point into a string, with a surrogate pair above U+FFFF.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.extensions

class UnicodeExtension {

    fun returnEmojiFromUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }


}
