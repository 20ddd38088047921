package pl.norririo.galmelia.userAccount.resources

import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpTranslations

/** The account screens' texts: the sign-up translations. */
typealias UserAccountResources = SignUpTranslations
