package pl.norririo.galmelia.userMap.userFeature

/** Shared by every main map: once a panel blocks new ones, map moves load no more advertisements. */
object TripPanelCache {
    var isPanelBlocked: Boolean = false
}
