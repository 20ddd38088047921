/*
 * A Cbor that ignores unknown keys, built once and returned by the Serialization.commonCbor
 * extension property.
 */
package pl.norririo.library.kotlinUtils.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.cbor.Cbor

@OptIn(ExperimentalSerializationApi::class)
private val commonCborInstance: Cbor = Cbor {
    ignoreUnknownKeys = true
}

val Serialization.commonCbor: Cbor
    get() = commonCborInstance
