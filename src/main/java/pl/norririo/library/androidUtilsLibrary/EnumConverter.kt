package pl.norririo.library.androidUtilsLibrary

/**
 * Tries to return Enum with certain parameter for example id, if the requested property was not found,
 * an default value will be returned
 * @param errorEnum - if search not found will return this value
 */
class EnumConverter<T>(private val errorEnum: T) {

    fun convert(enums: Array<T>, string: String): T {
        return try {
            // Matches on toString, which for enum constants is the name unless overridden; the
            // first match wins and no match gives errorEnum.
            enums.firstOrNull { it.toString() == string }?: errorEnum
        } catch (e: IllegalArgumentException) {
            errorEnum
        }
    }
}
