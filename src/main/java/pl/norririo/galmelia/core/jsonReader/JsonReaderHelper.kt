/*
 * Reads a JSON object from a Moshi reader into a ReadMap, keeping only the requested keys, each
 * valued by its paired ReadType's get, and skipping all others. The optional variant parses
 * through a peeked reader, then skips the whole value on the original reader, so a failure
 * anywhere returns null without leaving the original reader stuck inside the object.
 */
package pl.norririo.galmelia.core.jsonReader

import com.squareup.moshi.JsonReader

fun JsonReader.createReadObjectMap(vararg names: Pair<String, ReadType>): ReadMap {
    val map: MutableMap<String, Any?> = mutableMapOf()
    beginObject()
    while (hasNext()) {
        val name = nextName()
        var validName = false
        names.forEach { (key, type) ->
            if(key == name) {
                validName = true
                map[key] = type.get(this)
            }
        }
        // Unrequested values must be skipped, or the next nextName call would land on a value
        // instead of a name.
        if(!validName) {
            skipValue()
        }
    }
    endObject()
    return ReadMap(map)
}

fun JsonReader.createOptionalReadObjectMap(vararg names: Pair<String, ReadType>): ReadMap? {
    val map: MutableMap<String, Any?> = mutableMapOf()
    try {
        // Read from a peeked copy so the original reader can skip the whole value afterwards
        val reader = this.peekJson()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            var validName = false
            names.forEach { (key, type) ->
                if(key == name) {
                    validName = true
                    map[key] = type.get(reader)
                }
            }
            if(!validName) {
                reader.skipValue()
            }
        }
        reader.endObject()
    } catch (t: Throwable) {
        this.skipValue()
        return null
    }
    this.skipValue()
    return ReadMap(map)
}
