package pl.norririo.galmelia.myMap.storage

import pl.norririo.galmelia.point.storage.MyPointStorage

/** How many places the user keeps, for the free-limit check. */
suspend fun MyPointStorage.getPointsSize(): Int = getAll().size
