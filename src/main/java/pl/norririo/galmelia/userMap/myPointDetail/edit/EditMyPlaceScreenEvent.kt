/*
 * Lists the user actions the edit-place screen can raise as one sealed hierarchy, so a when over
 * them can be exhaustive. Only SavePlace and SetIcon carry data, and the rest are singletons.
 */
package pl.norririo.galmelia.userMap.myPointDetail.edit

import pl.norririo.galmelia.point.MyMapPointIcon

sealed class EditMyPlaceScreenEvent {
    data object TakeAPhoto : EditMyPlaceScreenEvent()


    data object ChooseFromGallery : EditMyPlaceScreenEvent()


    /**
     * Holds plain strings; nothing here checks them for emptiness.
     */
    data class SavePlace(val name: String, val description: String) : EditMyPlaceScreenEvent()


    data class SetIcon(val icon: MyMapPointIcon) : EditMyPlaceScreenEvent()


    data object DeletePhoto : EditMyPlaceScreenEvent()

    data object ShowAllTags : EditMyPlaceScreenEvent()


    data object DeletePlace : EditMyPlaceScreenEvent()

    data object CloseScreen : EditMyPlaceScreenEvent()

    data object HideNameError : EditMyPlaceScreenEvent()
}
