/*
 * Lists the four choices the navigation dialog reports, each a stateless object.
 */
package pl.norririo.galmelia.userMap.myPointDetail.navigateDialog

internal sealed class NavigateMyPointEvent {

    data object NavigateToBeginning : NavigateMyPointEvent()

    data object AddPointBetween : NavigateMyPointEvent()

    data object NavigateToTheEnd : NavigateMyPointEvent()

    data object NavigateByGoogleMaps : NavigateMyPointEvent()
}
