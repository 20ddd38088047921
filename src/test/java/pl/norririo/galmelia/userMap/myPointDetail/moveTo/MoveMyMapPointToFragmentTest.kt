package pl.norririo.galmelia.userMap.myPointDetail.moveTo

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo.offersOnlyTheOtherMapOnceRestored
import pl.norririo.library.latLngAlt.LatLng

/** Moving a place to another map: the screen offers the maps other than the place's own. */
@RunWith(RobolectricTestRunner::class)
class MoveMyMapPointToFragmentTest {

    /** Restored in a new process (no view models kept), the screen loads its place again from its arguments. */
    @Test
    fun aScreenRestoredAfterItsProcessWasKilledStillOffersOnlyTheOtherMaps() {
        val place = AddMyMapPointProposalWithPhoto(
            name = "Old mill", description = "", photo = null, position = LatLng.create(49.1, 20.1),
            tags = emptyList(), icon = MyMapPointIcon.values().first(),
        )
        offersOnlyTheOtherMapOnceRestored(MoveMyMapPointToFragment(), place.id.asUuid()) { MyMapModule.myMapService.addMyPoint(place) }
    }
}
