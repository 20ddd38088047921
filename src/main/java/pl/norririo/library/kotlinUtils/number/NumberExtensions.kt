package pl.norririo.library.kotlinUtils.number

/**
 * Pads numbers 0..9 to two digits: 5 gives "05", 12 gives "12".
 */
fun Number.withLeadingZero(): String = if (toLong() in 0..9) "0${toLong()}" else toString()

@JvmName("withLeadingZeroOf")
fun withLeadingZero(number: Number): String = number.withLeadingZero()

/**
 * Truncates rather than rounds: 3.149 with 2 gives "3.14", and 2.0 gives "2". Written without an
 * exponent: 0.0001 with 2 gives "0".
 */
fun Double.withPrecision(maxPrecision: Int): String {
    val text = if (isFinite()) toBigDecimal().toPlainString() else toString()
    val decimal = text.substringAfter(".", "").take(maxPrecision)
    val whole = text.substringBefore(".")
    return if (decimal.isNotBlank() && decimal.any { it != '0' }) "$whole.$decimal" else whole
}

/**
 * Parses an integer or a decimal number; throws NumberFormatException on other text.
 */
fun String.toNumber(): Number = trim().let { it.toLongOrNull() ?: it.toDouble() }
