/*
 * Declares a source of location updates as a flow of nullable LatLngAlt values.
 */
package pl.norririo.galmelia.coreAndroid.location

import kotlinx.coroutines.flow.Flow
import pl.norririo.library.latLngAlt.LatLngAlt

interface PassiveLocationListener {
    fun observeLocation(): Flow<LatLngAlt?>
}
