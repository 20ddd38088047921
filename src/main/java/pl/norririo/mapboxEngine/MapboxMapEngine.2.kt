package pl.norririo.mapboxEngine

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.atmosphere.generated.atmosphere
import com.mapbox.maps.extension.style.layers.generated.skyLayer
import com.mapbox.maps.extension.style.layers.properties.generated.SkyType
import com.mapbox.maps.extension.style.sources.generated.rasterDemSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.extension.style.terrain.generated.terrain
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import pl.norririo.mapEngine.logs.AndroidLogs

val mapFeatureWeight = 10

// Id of the first "mapbox-android" layer, or of the last layer when there is none
fun Style.getFirstNonFieldLayer(): String{
    // Throws NoSuchElementException when the style has no layers at all.
    return styleLayers.firstOrNull { it.id.contains("mapbox-android") }?.id ?:  styleLayers.last().id
}


/**
 * Suspends until the map hands back its style. Resuming the continuation a second time would
 * throw.
 */
suspend fun MapboxMap.waitForStyle() : Style {
    return suspendCoroutine { cont ->
        getStyle { loadedStyle ->
            cont.resume(loadedStyle)
        }
    }
}

suspend fun MapboxMap.set3dStyleAndWait(
    styleUrl: String,
    style3dUrl: String,
) : Style{
    // terrain refers to the DEM source by id, so both must use the same "TERRAIN_SOURCE" string
    // and the source is added first.
    return suspendCoroutine { cont ->
        loadStyle(
            style(styleUrl) {
                +rasterDemSource("TERRAIN_SOURCE") {
                    url(style3dUrl)
                    tileSize(514L)
                }
                +terrain("TERRAIN_SOURCE")

                +skyLayer("sky") {
                    skyType(SkyType.ATMOSPHERE)
                    skyAtmosphereSun(listOf(-50.0, 90.2))
                }
                +atmosphere { }
            }
        ) { loadedStyle ->
            AndroidLogs.log("Setup style loaded")
            cont.resume(loadedStyle)
        }
    }
}

suspend fun MapboxMap.setStyleAndWait(styleUrl: String) : Style{
    return suspendCoroutine { cont ->
        this.loadStyleUri(
            styleUrl
        ) { loadedStyle ->
            AndroidLogs.log("Setup style loaded")
            cont.resume(loadedStyle)
        }
    }
}
