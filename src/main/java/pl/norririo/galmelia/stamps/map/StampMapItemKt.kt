/*
 * Fixed JVM class name; the extension wraps a stamp in a map item.
 */
@file:JvmName("StampMapItemKt")

package pl.norririo.galmelia.stamps.map

import pl.norririo.galmelia.stamps.stamp.Stamp

fun Stamp.toMapItem(): StampMapItem {
    return StampMapItem(this)
}
