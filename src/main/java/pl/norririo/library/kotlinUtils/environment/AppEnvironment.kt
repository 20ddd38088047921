package pl.norririo.library.kotlinUtils.environment

/**
 * Which backend environment the app talks to; sent to the server by its name in lower case.
 */
enum class AppEnvironment {
    PRODUCTION,
    DEVELOP;

    override fun toString(): String = name.lowercase()
}
