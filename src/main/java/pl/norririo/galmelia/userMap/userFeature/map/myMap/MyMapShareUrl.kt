package pl.norririo.galmelia.userMap.userFeature.map.myMap

import pl.norririo.galmelia.shared.MyMapId

/** The public link of a map the user shares. */
val MyMapId.shareUrl: String
    get() = "https://www.routeshare.example/moja-mapa/share/map/$this"
