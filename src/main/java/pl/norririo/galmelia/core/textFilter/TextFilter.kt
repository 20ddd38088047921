package pl.norririo.galmelia.core.textFilter

import pl.norririo.library.androidUtilsLibrary.removePolishSignsAndLowerCase as removeSignsAndLowerCase

/** Lowercase text without Polish diacritics, for matching typed queries ("Łódź" gives "lodz"). */
fun removePolishSignsAndLowerCase(text: String): String = removeSignsAndLowerCase(text)

@JvmName("removePolishSignsAndLowerCaseOf")
fun String.removePolishSignsAndLowerCase(): String = removeSignsAndLowerCase(this)
