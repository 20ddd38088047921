package pl.norririo.galmelia.map.navigation

/**
 * Tells whether the user is currently on the navigation screen.
 */
interface TempControllerIsNavigationScreen {
    /**
     * The answer reflects only the moment of the call, not later changes.
     */
    fun isOnNavigationScreen(): Boolean
}
