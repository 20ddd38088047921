/*
 * Holds a map size in megabytes, which can only be built from a byte count through the companion
 * factories.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.info

@JvmInline
value class MapSizeMB private constructor(val value: Double) {

    fun getDefaultStringReprezentation() = "%.1f MB".format(value)

    override fun toString(): String = value.toString()

    companion object {

        private const val BYTES_IN_MB = 1_048_576

        // Divides as a double, so 1_572_864 bytes gives 1.5.
        fun fromBytes(bytes: Long): MapSizeMB = MapSizeMB(bytes.div(BYTES_IN_MB.toDouble()))

        fun fromBytes(bytes: Int): MapSizeMB = MapSizeMB(bytes.div(BYTES_IN_MB.toDouble()))
    }

}
