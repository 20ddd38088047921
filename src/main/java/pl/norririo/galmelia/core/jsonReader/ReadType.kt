/*
 * Each subtype reads one JSON value from a Moshi reader and returns it untyped, so a caller can
 * describe a whole object as a map from name to reader.
 */
package pl.norririo.galmelia.core.jsonReader

import com.squareup.moshi.JsonReader

/** How [createReadObjectMap] reads the value of one JSON name. */
sealed class ReadType {
    /**
     * Must consume exactly one value, so the reader is left on the next name.
     */
    abstract fun get(reader: JsonReader): Any?

    object String : ReadType() {
        override fun get(reader: JsonReader): Any? = reader.nextString()
    }

    /** A JSON null gives null. */
    object NullableString : ReadType() {
        override fun get(reader: JsonReader): Any? =
            if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<kotlin.String>() else reader.nextString()
    }

    object Int : ReadType() {
        /**
         * Moshi's nextInt throws when the value is not a number or does not fit an Int.
         */
        override fun get(reader: JsonReader): Any? = reader.nextInt()
    }

    object Long : ReadType() {
        override fun get(reader: JsonReader): Any? = reader.nextLong()
    }

    object Double : ReadType() {
        override fun get(reader: JsonReader): Any? = reader.nextDouble()
    }

    object Boolean : ReadType() {
        override fun get(reader: JsonReader): Any? = reader.nextBoolean()
    }

    /** Reads the value with the caller's own function. */
    class Custom(private val read: (JsonReader) -> Any?) : ReadType() {
        override fun get(reader: JsonReader): Any? = read(reader)
    }
}
