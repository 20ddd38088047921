package pl.norririo.library.androidBundleSerialization.bundle

import android.os.Bundle
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Stores a serializable value in a Bundle (as its JSON form) and reads it back.
 */
class AndroidBundle(private val json: Json = Json { ignoreUnknownKeys = true }) {

    fun <T> dump(serializer: SerializationStrategy<T>, value: T): Bundle =
        Bundle().apply { putString(VALUE_KEY, json.encodeToString(serializer, value)) }

    /**
     * @throws IllegalArgumentException when the bundle was not written by [dump]
     */
    fun <T> load(deserializer: DeserializationStrategy<T>, bundle: Bundle): T {
        val text = requireNotNull(bundle.getString(VALUE_KEY)) { "Bundle holds no serialized value" }
        return json.decodeFromString(deserializer, text)
    }

    private companion object {
        const val VALUE_KEY = "serializedValue"
    }
}
