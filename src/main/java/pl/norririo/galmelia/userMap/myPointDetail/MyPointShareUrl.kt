package pl.norririo.galmelia.userMap.myPointDetail

import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.MyMapId

/** The public link of one place of a shared map. */
fun MyMapId.shareUrlFor(pointId: MyMapPointId): String =
    "https://www.routeshare.example/moja-mapa/share/map/$this/point/${pointId.asString()}"
