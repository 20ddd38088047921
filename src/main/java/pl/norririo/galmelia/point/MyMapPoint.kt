/*
 * Holds one map point's identity, texts, creation and update times, location, icon category, tags
 * and optional small and large photo sources as an immutable value.
 */
package pl.norririo.galmelia.point

import kotlinx.datetime.Instant
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.presentationUtils.photo.PhotoSource
import pl.norririo.galmelia.tag.MapElementTagDTO

data class MyMapPoint(
    val id: MyMapPointId,
    val name: String,
    val description: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val position: LatLng,
    val icon: MyMapPointIcon,
    val tags: List<MapElementTagDTO>,
    val thumbPhoto: PhotoSource?,
    val largePhoto: PhotoSource?
)
