/*
 * Declares a type that exposes one latitude, longitude and altitude location.
 */
package pl.norririo.galmelia.core.location

import pl.norririo.library.latLngAlt.LatLngAlt

interface Locatable {
    val location: LatLngAlt
}
