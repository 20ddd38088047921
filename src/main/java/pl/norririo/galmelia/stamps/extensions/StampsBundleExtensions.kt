/*
 * Stores stamp and stamp group ids in a Bundle as strings under fixed keys, and reads them back.
 */
package pl.norririo.galmelia.stamps.extensions

import android.os.Bundle
import pl.norririo.galmelia.stamps.group.StampGroupId
import pl.norririo.galmelia.stamps.stamp.StampId

fun Bundle.putStampId(stampId: StampId): Bundle = apply { putString("STAMP_ID", stampId.asString()) }

/**
 * Gives null when the key is absent or does not hold a string.
 */
fun Bundle.getStampId() = getString("STAMP_ID")?.let { StampId(it) }

fun Bundle.putStampGroupId(stampGroupId: StampGroupId): Bundle = apply { putString("STAMP_GROUP_ID", stampGroupId.asString()) }

fun Bundle.getStampGroupId() = getString("STAMP_GROUP_ID")?.let { StampGroupId(it) }
