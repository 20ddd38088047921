package pl.norririo.library.kotlinUtils.encoding.base64

enum class Encoding(val alphabet: String) {
    Standard("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"),
    UrlSafe("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
}

/**
 * Each char of the text is one byte (its low 8 bits); the output is padded with '=' to whole groups of 4.
 */
fun encodeInternal(text: String, encoding: Encoding): String {
    val bytes = text.map { it.code and 0xFF }
    val out = StringBuilder()
    for (i in bytes.indices step 3) {
        val chunk = bytes.subList(i, minOf(i + 3, bytes.size))
        val n = (chunk.getOrElse(0) { 0 } shl 16) or (chunk.getOrElse(1) { 0 } shl 8) or chunk.getOrElse(2) { 0 }
        for (j in 0 until 4) {
            out.append(if (j <= chunk.size) encoding.alphabet[(n shr (18 - 6 * j)) and 0x3F] else '=')
        }
    }
    return out.toString()
}

/**
 * Decodes whole groups of 4 into 3 bytes each; '=' counts as zero, so padded groups end in zero bytes.
 */
fun String.decodeInternal(encoding: Encoding): List<Int> {
    val values = filter { it == '=' || encoding.alphabet.indexOf(it) >= 0 }
        .map { if (it == '=') 0 else encoding.alphabet.indexOf(it) }
    val result = mutableListOf<Int>()
    for (i in 0 until values.size / 4 * 4 step 4) {
        val n = (values[i] shl 18) or (values[i + 1] shl 12) or (values[i + 2] shl 6) or values[i + 3]
        result.add((n shr 16) and 0xFF)
        result.add((n shr 8) and 0xFF)
        result.add(n and 0xFF)
    }
    return result
}

fun ByteArray.asCharArray(): CharArray = CharArray(size) { (this[it].toInt() and 0xFF).toChar() }
