/*
 * Supplies BaseTripsFragment with the home trips layout by inflating its generated view binding
 * through the fragment's own layoutInflater.
 */
package pl.norririo.galmelia.trips.homeTrips.suggested

import androidx.viewbinding.ViewBinding

import pl.norririo.galmelia.trips.databinding.FragmentGalmeliaHomeTripsBinding

class HomeTripsFragment: BaseTripsFragment() {
    override fun inflateViewBinding(): ViewBinding =
        FragmentGalmeliaHomeTripsBinding.inflate(layoutInflater)
}
