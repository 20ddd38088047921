/*
 * Declares the sign-up message texts, which an implementation such as the Android resource-backed
 * one supplies.
 */
package pl.norririo.galmelia.userAccount.signUp.viewData

interface SignUpTranslations {
    val enteredPasswordsAreDifferent: String
}
