package pl.norririo.library.units.textFormatter

/**
 * Truncates rather than rounds: 3.149 with 2 gives "3.14", and 2.0 gives "2". Written without an
 * exponent: 0.0001 with 2 gives "0".
 */
fun Double.withPrecision(maxPrecision: Int): String {
    val asString = if (isFinite()) toBigDecimal().toPlainString() else this.toString()
    val precisionSide = asString
        .substringAfter(".")
        .take(maxPrecision)
    val wholeSide = asString.substringBefore(".")
    return if (precisionSide.isRelevant()) "$wholeSide.$precisionSide" else wholeSide
}

private fun String.isRelevant() = !isBlank() && all { it == '0' }.not()
