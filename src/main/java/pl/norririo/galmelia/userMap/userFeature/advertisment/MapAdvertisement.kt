package pl.norririo.galmelia.userMap.userFeature.advertisment

import pl.norririo.galmelia.mapDomain.MapId

/** An offline map offered on the main map. */
data class MapAdvertisement(val mapId: MapId)
