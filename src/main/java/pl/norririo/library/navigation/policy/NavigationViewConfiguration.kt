/*
 * Holds navigation-view settings with defaults. These are an eight-second arrival delay, clicks
 * opening detail and list clicks moving the camera, and new-route finding switched off.
 */
package pl.norririo.library.navigation.policy

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class NavigationViewConfiguration(
    val arrivedAtAttractionsDelay: Duration = 8.toDuration(DurationUnit.SECONDS),
    val attractionClickPolicy: AttractionClickPolicy = AttractionClickPolicy.OpenDetail,
    val attractionListClickPolicy: AttractionListClickPolicy = AttractionListClickPolicy.MoveCameraToAttraction,
    val findingNewRouteEnabled: Boolean = false
)
