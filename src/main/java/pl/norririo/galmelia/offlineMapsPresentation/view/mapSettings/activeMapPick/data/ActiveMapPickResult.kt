/*
 * Each result builds the next ActiveMapPickViewState by copying the last one and overwriting only
 * some fields, so anything a result does not set carries over. Every result sets exactly one of
 * showSuccess, showError and showLoading to true and the other two to false. ShowError and
 * ShowLoading leave isPicked and the map details untouched, so a previously picked map's name and
 * photos stay in the state.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.activeMapPick.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.library.presentationUtils.photo.Photo

sealed class ActiveMapPickResult : ViewResult<ActiveMapPickViewState> {

    /**
     * Counts as success with isPicked false, but keeps any earlier cover, name and photos, since
     * it does not clear them.
     */
    data object NotPicked : ActiveMapPickResult() {
        override fun toViewState(lastState: ActiveMapPickViewState) =
            lastState.copy(
                showSuccess = true,
                showError = false,
                showLoading = false,
                isPicked = false
            )
    }

    data object ShowError : ActiveMapPickResult() {
        override fun toViewState(lastState: ActiveMapPickViewState) =
            lastState.copy(
                showSuccess = false,
                showError = true,
                showLoading = false
            )
    }

    data object ShowLoading : ActiveMapPickResult() {
        override fun toViewState(lastState: ActiveMapPickViewState) =
            lastState.copy(
                showSuccess = false,
                showError = false,
                showLoading = true
            )
    }

    class Picked(
        val name: String,
        val cover: Photo,
        val publisher: Photo?,
        val isActive: Boolean,
        val legendPhoto: Photo?
    ) : ActiveMapPickResult() {
        /**
         * Overwrites every map field; a null publisher or legend clears the previous photo rather
         * than keeping it.
         */
        override fun toViewState(lastState: ActiveMapPickViewState) =
            lastState.copy(
                showSuccess = true,
                isActive = isActive,
                showError = false,
                showLoading = false,
                isPicked = true,
                coverPhoto = cover,
                mapName = name,
                publisherPhoto = publisher,
                legendPhoto = legendPhoto
            )
    }
}
