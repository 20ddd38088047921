/*
 * Stores an item's fields in a Bundle under fixed keys and reads them back. Each getter returns
 * null when its key is absent, and each put returns the same bundle so calls can chain.
 */
package pl.norririo.galmelia.coreAndroid.extensions

import android.os.Bundle
import java.util.UUID
import pl.norririo.galmelia.core.color.Color

/**
 * A put and its getters must use the same key, or the getter finds nothing.
 */
private const val UUID_KEY = "uuid"
private const val UUIDS_KEY = "uuids"
private const val NAME_KEY = "name"
private const val DESCRIPTION_KEY = "description"
private const val COLOR_KEY = "color"
private const val INDEX_KEY = "index"

/** An item's id, name, description, colour and list index handed to the screen or dialog that edits it. */
fun Bundle.putUuid(uuid: UUID): Bundle = apply { putString(UUID_KEY, uuid.toString()) }

/**
 * UUID.fromString throws on a string that is not a valid UUID; only a missing key gives null.
 */
fun Bundle.getUuid(): UUID? = getString(UUID_KEY)?.let(UUID::fromString)

/**
 * The JVM name keeps this property's getter from clashing with the getUuid() function above.
 */
@get:JvmName("uuidOf")
val Bundle.uuid: UUID? get() = getUuid()

fun Bundle.putUUIDs(uuids: List<String>): Bundle = apply { putStringArrayList(UUIDS_KEY, ArrayList(uuids)) }

fun Bundle.getUUIDs(): List<String>? = getStringArrayList(UUIDS_KEY)

fun Bundle.putName(name: String): Bundle = apply { putString(NAME_KEY, name) }

fun Bundle.getName(): String? = getString(NAME_KEY)

@get:JvmName("nameOf")
val Bundle.name: String? get() = getName()

fun Bundle.putDescription(description: String): Bundle = apply { putString(DESCRIPTION_KEY, description) }

fun Bundle.getDescription(): String? = getString(DESCRIPTION_KEY)

fun Bundle.putColor(color: Color): Bundle = apply { putString(COLOR_KEY, color.asHex().asString()) }

/**
 * The colour travels as its hex string and is rebuilt through fromHexOrNull.
 */
fun Bundle.getColor(): Color? = getString(COLOR_KEY)?.let(Color::fromHexOrNull)

@get:JvmName("colorOf")
val Bundle.color: Color? get() = getColor()

fun Bundle.putIndex(index: Int): Bundle = apply { putInt(INDEX_KEY, index) }

/**
 * getInt would return 0 for a missing key, so containsKey tells a stored 0 apart from no index.
 */
fun Bundle.getIndex(): Int? = if (containsKey(INDEX_KEY)) getInt(INDEX_KEY) else null
