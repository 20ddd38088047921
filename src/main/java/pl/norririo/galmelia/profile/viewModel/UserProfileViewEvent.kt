/*
 * Five singleton events: a success and a failure each for follow and unfollow, plus a signed-out
 * case, so a when over them can be exhaustive.
 */
package pl.norririo.galmelia.profile.viewModel

/** One-off outcomes of the profile screen's actions. */
sealed class UserProfileViewEvent {
    data object FollowSuccessful : UserProfileViewEvent()
    data object FollowFailure : UserProfileViewEvent()
    data object UnfollowSuccessful : UserProfileViewEvent()
    data object UnfollowFailure : UserProfileViewEvent()
    data object NotSignedIn : UserProfileViewEvent()
}
