/*
 * The actions the add-place screen can send. Being a sealed class, a `when` over these events can
 * be exhaustive: data classes carry a chosen icon or the entered name and description, and data
 * objects stand for actions without arguments.
 */
package pl.norririo.galmelia.userMap.myPointDetail.add

import pl.norririo.galmelia.point.MyMapPointIcon

sealed class AddMyPlaceScreenEvent {

    data class SetIcon(val icon: MyMapPointIcon) : AddMyPlaceScreenEvent()

    data class AddMyPlace(val name: String, val description: String) : AddMyPlaceScreenEvent()

    data object ShowAllTags : AddMyPlaceScreenEvent()

    data object HideNameError : AddMyPlaceScreenEvent()

    data object CloseScreen: AddMyPlaceScreenEvent()

    data object SetLocation: AddMyPlaceScreenEvent()

    data object TakeAPhoto: AddMyPlaceScreenEvent()

    data object ChooseFromGallery: AddMyPlaceScreenEvent()

    data object DeletePhoto: AddMyPlaceScreenEvent()
}
