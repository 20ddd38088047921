package pl.norririo.galmelia.myMap.bundle

import android.os.Bundle
import pl.norririo.galmelia.point.MyMapPointId

private const val MY_MAP_POINT_ID = "MY_MAP_POINT_ID"

/** Asks the user map to show the given place. */
fun Bundle.putMyMapPointId(id: MyMapPointId): Bundle = apply { putString(MY_MAP_POINT_ID, id.asString()) }

fun Bundle.getMyMapPointId(): MyMapPointId? = getString(MY_MAP_POINT_ID)?.let(::MyMapPointId)
