/*
 * Derives a mobile platform name and a browser family from a User-Agent header string. Each
 * property is computed once, on first access, and then cached. The platform is the first
 * case-insensitive regex match, in its original casing. The browser comes from ordered substring
 * checks on the lowercased header.
 */
package pl.norririo.library.httpClient.userAgent

/**
 * [UserAgentProcessor] receives [User-Agent] header value as [headerValue] parameter
 * and provides allows to get information [mobilePlatform] and [browser].
 * */
class UserAgentProcessor(private val headerValue: String) {

    val mobilePlatform: String? by lazy {
        Regex(
            """(Android|iOS|iPhone|iPad|Windows Phone)""",
            RegexOption.IGNORE_CASE
        )
            .find(headerValue)?.value
    }

    val browser: String? by lazy {
        val chromePhrases = listOf("chrome", "chromium", "crios")
        val firefoxPhrases = listOf("firefox", "fxios")
        val operaPhrases = listOf("opr", "opera")

        headerValue.lowercase().run {
            // The first matching branch wins, so a header containing both "opr" and "chrome"
            // yields "Opera", and one containing "crios" and "safari" yields "Chrome".
            when {
                contains("edg") -> "Edge"
                contains("samsungbrowser") -> "SamsungInternet"
                operaPhrases.any { this.contains(it) } -> "Opera"
                chromePhrases.any { this.contains(it) } -> "Chrome"
                contains("safari") -> "Safari"
                firefoxPhrases.any { this.contains(it) } -> "Firefox"
                else -> null
            }
        }
    }
}
