/*
 * Serializable shapes of an error body from the server: either per-field form errors or a single
 * text message with an optional code.
 */
package pl.norririo.library.httpClient.error

import kotlinx.serialization.Serializable

@Serializable
sealed class ErrorMessageFromServer {

    @Serializable
    data class FormErrors(val errorMap: Map<String, List<String>>) : ErrorMessageFromServer() {

        /**
         * Joins every message for the key using the default ", " separator. Returns null when the
         * key is absent.
         */
        fun getFor(key: String): String? {
            return errorMap[key]?.joinToString()
        }

        companion object {

            fun empty() = FormErrors(emptyMap())
        }
    }

    @Serializable
    data class Text(val message: String, val code: String? = null) : ErrorMessageFromServer()
}
