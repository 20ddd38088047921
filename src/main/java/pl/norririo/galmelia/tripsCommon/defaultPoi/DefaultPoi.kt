/*
 * Describes a point of interest that can ride in a Bundle: the interface extends Serializable, and
 * the two Bundle extensions put and read it under one shared key.
 */
package pl.norririo.galmelia.tripsCommon.defaultPoi

import android.os.Bundle
import java.io.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo

private const val DEFAULT_POI_KEY = "default_poi"

/** A point of interest as the map's point detail dialog shows it. */
interface DefaultPoi : Serializable {
    val id: Int
    val uuid: String
    val name: String
    val categoryName: String
    val categoryIcon: Photo
    val position: LatLngAlt
    val description: String?
    val address: String?
    val www: String?
    val email: String?
    val phone: String?
    val photo: Photo
}

fun Bundle.putDefaultPoi(poi: DefaultPoi): Bundle = apply { putSerializable(DEFAULT_POI_KEY, poi) }

/**
 * Gives null when the key is missing or holds something that is not a DefaultPoi.
 */
fun Bundle.getDefaultPoi(): DefaultPoi? = getSerializable(DEFAULT_POI_KEY) as? DefaultPoi
