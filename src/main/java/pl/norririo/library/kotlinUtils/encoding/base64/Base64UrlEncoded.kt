/*
 * Extension properties for URL-safe Base64. Strings go through encodeInternal and decodeInternal
 * with Encoding.UrlSafe. The ByteArray variants convert through asCharArray and concatToString and
 * then reuse the String versions.
 */
package pl.norririo.library.kotlinUtils.encoding.base64

val String.base64UrlEncoded: String
    get() = encodeInternal(this, Encoding.UrlSafe)

val ByteArray.base64UrlEncoded: String
    get() = this.asCharArray().concatToString().base64UrlEncoded

val String.base64UrlDecoded: String
    get() {
        val decodedContent = this
            .decodeInternal(Encoding.UrlSafe)
            .map { it.toChar() }
            .joinToString(separator = "")

        // The count of '=' characters anywhere in the input sets how many trailing characters are
        // dropped, so two '=' drop the last two. After that, every NUL character is removed,
        // wherever it occurs.
        val paddingCount = this.count { it == '=' }
        val decodedContentWithoutPadding = decodedContent.dropLast(paddingCount)

        return decodedContentWithoutPadding.filter { it != Char(0) }
    }

val String.base64UrlDecodedBytes: ByteArray
    get() {
        val decodedContent = this
            .decodeInternal(Encoding.UrlSafe)
            .map { it.toByte() }
            .toList()

        val paddingCount = this.count { it == '=' }
        val decodedContentWithoutPadding = decodedContent.dropLast(paddingCount)

        return decodedContentWithoutPadding.toByteArray()
    }

val ByteArray.base64UrlDecoded: String
    get() = this.asCharArray().concatToString().base64UrlDecoded
