/*
 * Holds the profile's my-maps row state and the results and events around it. Each result is a
 * one-field update: it copies the state and changes only its own field. That lets results coming
 * from different sources be applied in any order without overwriting one another. Events carry
 * one-off requests: open a map, show the buy-PRO message, or open the map list.
 */
package pl.norririo.galmelia.userAccount.userProfile.myMapsModel

import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId

/** The my-maps row of the profile: the maps not archived, the active one, PRO and the flag that shows the row. */
internal data class MyMapInProfileViewState(
    val mapsView: List<MyMapHeader> = emptyList(),
    val activeMyMapId: MyMapId? = null,
    val isPro: Boolean = false,
    val multipleMapsAvailableFlag: Boolean = false,
)

/**
 * Takes the current state and returns a copy with one field replaced.
 */
internal sealed class MyMapInProfileViewResult {
    abstract fun toViewState(state: MyMapInProfileViewState): MyMapInProfileViewState

    /**
     * Replaces the whole list rather than merging with it.
     */
    class SetMaps(private val maps: List<MyMapHeader>) : MyMapInProfileViewResult() {
        override fun toViewState(state: MyMapInProfileViewState) = state.copy(mapsView = maps)
    }

    class SetActiveMap(private val activeMyMap: MyMapId?) : MyMapInProfileViewResult() {
        override fun toViewState(state: MyMapInProfileViewState) = state.copy(activeMyMapId = activeMyMap)
    }

    class IsPro(private val isPro: Boolean) : MyMapInProfileViewResult() {
        override fun toViewState(state: MyMapInProfileViewState) = state.copy(isPro = isPro)
    }

    class SetMultipleMapsAvailableFlag(private val isEnabled: Boolean) : MyMapInProfileViewResult() {
        override fun toViewState(state: MyMapInProfileViewState) = state.copy(multipleMapsAvailableFlag = isEnabled)
    }
}

internal sealed class MyMapInProfileViewEvent {
    class OpenMap(mapId: MyMapId?) : MyMapInProfileViewEvent() {
        val myMapId: MyMapId? = mapId
    }

    object ShowBuyProMessage : MyMapInProfileViewEvent()
    object OpenMyMapList : MyMapInProfileViewEvent()
}
