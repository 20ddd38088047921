/*
 * Converts engine marker options to Mapbox point annotations and back. toMapBoxOptions builds
 * fresh annotation options that point at an icon already registered under iconName. apply and
 * update copy opacity, anchor, sort key and position onto existing options or a live annotation;
 * neither one touches the icon or the draggable flag. The reverse conversions rebuild engine
 * objects from an annotation, and the caller must supply the icon or its size, the anchor and the
 * tag.
 */
package pl.norririo.mapboxEngine.converter

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions

fun MarkerOptions<Bitmap>.toMapBoxOptions(iconName: String): PointAnnotationOptions {
    return PointAnnotationOptions()
        .withPoint(position.toMapboxLatLng())
        .withIconImage(iconName)
        .withIconAnchor(anchorType.toMapbox())
        .withSymbolSortKey(zIndex.toDouble())
        .withIconOpacity(opacity.toDouble())
        .withDraggable(isDraggable)
}

/**
 * This returns the same receiver after mutating it, so callers can keep chaining.
 */
fun PointAnnotationOptions.apply(markerOptions: MarkerOptions<Bitmap>) = this
    .apply {
        iconOpacity = markerOptions.opacity.toDouble()
        iconAnchor = markerOptions.anchorType.toMapbox()
        symbolSortKey = markerOptions.zIndex.toDouble()
        withPoint(markerOptions.position.toMapboxLatLng())
    }

fun PointAnnotation.update(options: MarkerOptions<Bitmap>) {
    iconOpacity = options.opacity.toDouble()
    iconAnchor = options.anchorType.toMapbox()
    symbolSortKey = options.zIndex.toDouble()
    point = options.position.toMapboxLatLng()
}

fun PointAnnotation.toEngineOptions(
    icon: Bitmap,
    anchorType: AnchorType,
    tag: Any?,
): MarkerOptions<Bitmap> {
    return MarkerOptions(
        position = point.toLatLngAlt(),
        icon = icon,
        anchorType = anchorType,
        tag = tag,
        zIndex = symbolSortKey?.toFloat() ?: 0f,
    )
}

fun PointAnnotation.toEngineMarker(bitmapWidth: Int, bitmapHeight: Int, anchorType: AnchorType, tag: Any?): Marker {
    return Marker(
        position = point.toLatLngAlt(),
        height = bitmapHeight,
        width = bitmapWidth,
        anchorType = anchorType,
        tag = tag,
        id = id,
    )
}

/**
 * ANCHORED maps to a bottom anchor, so the icon's bottom edge sits on the point; CENTERED centres
 * the icon on it.
 */
fun AnchorType.toMapbox() = when (this) {
    AnchorType.ANCHORED -> IconAnchor.BOTTOM
    AnchorType.CENTERED -> IconAnchor.CENTER
}
