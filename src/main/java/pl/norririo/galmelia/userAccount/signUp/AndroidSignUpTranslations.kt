/*
 * Supplies the sign-up "passwords differ" message by reading an Android string resource through
 * the application that UserAccountComponent holds.
 */
package pl.norririo.galmelia.userAccount.signUp

import pl.norririo.galmelia.userAccount.R
import pl.norririo.galmelia.userAccount.UserAccountComponent
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpTranslations

object AndroidSignUpTranslations : SignUpTranslations{
    /**
     * A getter rather than a stored value, so the resource is looked up on every read.
     */
    override val enteredPasswordsAreDifferent: String
        get() = UserAccountComponent.application.getString(R.string.entered_passwords_are_different)
}
