package pl.norririo.galmelia.userMap.myPointDetail

import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.MyMapId

/** The public link of one place of a shared map (written from its caller, beside the planned-route share link). */
fun MyMapId.shareUrlFor(pointId: MyMapPointId): String =
    "https://www.routeshare.example/moja-mapa/share/map/$this/point/${pointId.asString()}"
