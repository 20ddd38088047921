package pl.norririo.galmelia.wayPointsRepository.wayPoints.view

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.galmelia.point.MyMapPoint

/** One row of the home's my points list. */
data class HomeMyMapPointView(val point: MyMapPoint) : IdentifiableEntity {

    override fun equalsById(other: IdentifiableEntity) = other is HomeMyMapPointView && other.point.id == point.id
}
