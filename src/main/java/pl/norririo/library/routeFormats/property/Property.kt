package pl.norririo.library.routeFormats.property

/**
 * A named value attached to a document or a shape (e.g. a GPX name, desc or ele), kept as text.
 */
data class Property(val value: String) {
    companion object {
        fun createProperties(values: Map<String, String>): Map<String, Property> =
            values.mapValues { (_, value) -> value.asProperty() }
    }
}

fun String.asProperty(): Property = Property(this)
