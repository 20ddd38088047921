/*
 * Results that each build the next TilePickViewState by copying the last one, so any field a
 * result does not set carries over unchanged.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.tilePick.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.mapEngine.tile.MapTileType

internal sealed class TilePickResult : ViewResult<TilePickViewState> {

    class TilePickLoaded(
        private val isPro: Boolean,
        private val tileTypes: Array<MapTileType>,
        private val pickedTileType: MapTileType,
        private val hasUserDownloadedAreas: Boolean
    ) : TilePickResult() {
        /**
         * Sets all seven view-state fields, so the outcome does not depend on lastState, and
         * leaves only the success flag on.
         */
        override fun toViewState(lastState: TilePickViewState): TilePickViewState {
            return lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                possibleTileTypes = tileTypes,
                isPro = isPro,
                pickedTileType = pickedTileType,
                hasUserDownloadedAreas = hasUserDownloadedAreas
            )
        }
    }

    data object ShowLoading : TilePickResult() {
        override fun toViewState(lastState: TilePickViewState): TilePickViewState {
            // Only the loading flag ends up on, while the tile list and picked tile stay from
            // lastState.
            return lastState.copy(showSuccess = false, showLoading = true, showError = false)
        }
    }

    data object ShowError : TilePickResult() {
        override fun toViewState(lastState: TilePickViewState): TilePickViewState {
            return lastState.copy(showSuccess = false, showLoading = false, showError = true)
        }
    }

    class TileChanged(private val pickedTileType: MapTileType) : TilePickResult() {
        override fun toViewState(lastState: TilePickViewState): TilePickViewState {
            // Changes only the picked tile and leaves the show flags as they were, so an error
            // state stays an error state.
            return lastState.copy(pickedTileType = pickedTileType)
        }
    }
}
