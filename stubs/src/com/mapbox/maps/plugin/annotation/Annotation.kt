// Stand-in for the Mapbox Maps SDK (annotation plugin): the renderer is not rebuilt here.
// Managers keep their annotations in lists; the plugin hit-tests them in screen pixels for taps
// and rendered-feature queries, and draws them plainly on the stand-in MapView.
package com.mapbox.maps.plugin.annotation

import android.graphics.Canvas
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate

abstract class Annotation<T : Geometry>(
    val id: Long,
    /** Id of the annotation's feature in rendered-feature queries; unique across managers. */
    val featureIdentifier: String,
    var data: JsonElement?
) {
    abstract val geometry: T

    fun toFeature(): Feature {
        val properties = JsonObject()
        data?.let { properties.add("custom_data", it) }
        return Feature.fromGeometry(geometry, properties, featureIdentifier)
    }
}

abstract class AnnotationManager<G : Geometry, A : Annotation<G>, O>(
    protected val map: MapboxMap,
    private val managerIndex: Int
) {
    private val list = mutableListOf<A>()
    private var nextId = 0L

    val annotations: List<A>
        get() = list

    protected abstract fun build(id: Long, featureIdentifier: String, options: O): A

    /** Whether [annotation] lies within [margin] pixels of [center]. */
    internal abstract fun hits(annotation: A, center: ScreenCoordinate, margin: Double): Boolean

    internal abstract fun draw(canvas: Canvas, annotation: A)

    fun create(option: O): A {
        val annotation = build(nextId, "${managerIndex}_$nextId", option)
        nextId++
        list.add(annotation)
        map.invalidateView()
        return annotation
    }

    fun delete(annotation: A) {
        list.remove(annotation)
        map.invalidateView()
    }

    /** Annotations are changed in place; this redraws them. */
    fun update(annotation: A) {
        map.invalidateView()
    }

    internal fun hitFeatures(center: ScreenCoordinate, margin: Double): List<Feature> =
        list.filter { hits(it, center, margin) }.map { it.toFeature() }

    internal fun drawAll(canvas: Canvas) = list.forEach { draw(canvas, it) }

    /** Called for a tap on one of the annotations; true when a listener consumed it. */
    internal open fun onClick(center: ScreenCoordinate, margin: Double): Boolean = false
}

class AnnotationPlugin(val map: MapboxMap) {
    val managers = mutableListOf<AnnotationManager<*, *, *>>()

    fun featuresIn(box: ScreenBox): List<Feature> {
        val center = ScreenCoordinate((box.min.x + box.max.x) / 2, (box.min.y + box.max.y) / 2)
        val margin = (box.max.x - box.min.x) / 2
        return managers.flatMap { it.hitFeatures(center, margin) }
    }

    /** Taps go to the topmost manager first. */
    fun clickAt(pixel: ScreenCoordinate, margin: Double): Boolean =
        managers.asReversed().any { it.onClick(pixel, margin) }

    fun draw(canvas: Canvas) = managers.forEach { it.drawAll(canvas) }
}

val MapView.annotations: AnnotationPlugin
    get() = plugins.getOrPut("annotation") { AnnotationPlugin(mapboxMap) } as AnnotationPlugin
