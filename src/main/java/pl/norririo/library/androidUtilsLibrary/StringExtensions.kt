package pl.norririo.library.androidUtilsLibrary

import java.text.Normalizer

fun String.lowercaseFirstLetter(): String = replaceFirstChar { it.lowercase() }

private val diacritics = "\\p{Mn}+".toRegex()

/**
 * Lowercase text without Polish diacritics, for matching typed queries ("Łódź" gives "lodz").
 */
fun removePolishSignsAndLowerCase(text: String): String {
    val withoutL = text.replace('ł', 'l').replace('Ł', 'L')
    return Normalizer.normalize(withoutL, Normalizer.Form.NFD)
        .replace(diacritics, "")
        .lowercase()
}
