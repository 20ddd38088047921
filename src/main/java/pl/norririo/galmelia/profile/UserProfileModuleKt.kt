/*
 * Adds the profile module to the already running Koin context.
 */
@file:JvmName("UserProfileModuleKt")

package pl.norririo.galmelia.profile

import org.koin.core.context.loadKoinModules

fun initializeUserProfile() {
    loadKoinModules(UserProfileModule().create())
}
