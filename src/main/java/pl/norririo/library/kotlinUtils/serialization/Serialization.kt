/*
 * Shared serializer setups: tolerant JSON that skips unknown keys, accepts lenient input, omits
 * null properties and falls back to defaults for invalid values, plus a CBOR instance. The module
 * variant copies all of commonJson's settings and adds the module.
 */
package pl.norririo.library.kotlinUtils.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

@OptIn(ExperimentalSerializationApi::class)
object Serialization {
    val commonCbor: Cbor = Cbor {
        ignoreUnknownKeys = true
    }

    val commonJson: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
        coerceInputValues = true
    }

    fun commonJsonWithSerializersModule(module: SerializersModule): Json = Json(commonJson) {
        serializersModule = module
    }
}
