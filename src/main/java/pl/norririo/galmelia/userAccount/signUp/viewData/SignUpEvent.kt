/*
 * A one-off sign-up event; SignedUp is its only case.
 */
package pl.norririo.galmelia.userAccount.signUp.viewData

sealed class SignUpEvent {
    object SignedUp : SignUpEvent()
}
