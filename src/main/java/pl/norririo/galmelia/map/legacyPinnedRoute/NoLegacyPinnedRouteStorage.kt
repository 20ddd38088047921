package pl.norririo.galmelia.map.legacyPinnedRoute

/** Pinned routes of the app's earlier versions: this install has none (the old store is not in the tree). */
object NoLegacyPinnedRouteStorage : LegacyPinnedRouteStorage {
    override suspend fun getAll(): List<LegacyPinnedRoute> = emptyList()
}
