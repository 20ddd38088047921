/*
 * Adds bike navigation types to NavigationTypes; each access builds a new NavigationType from the
 * route finder's profile name.
 */
package pl.norririo.treespot.mapServices.routeFinder.navigationType

import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes

/** The route finder's further bike types. */
val NavigationTypes.mtbBike: NavigationType get() = NavigationType("mtb_bike")
val NavigationTypes.testBike: NavigationType get() = NavigationType("test_bike")
val NavigationTypes.trekkingBike: NavigationType get() = NavigationType("trekking_bike")
