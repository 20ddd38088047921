/*
 * One-shot unfollow outcomes, delivered as events instead of stored state.
 */
package pl.norririo.galmelia.myProfile.viewModel

sealed class FollowedProfilesViewEvent {
    data object UnfollowFailure : FollowedProfilesViewEvent()
    data object UnfollowSuccessful : FollowedProfilesViewEvent()
}
