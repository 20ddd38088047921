// Stand-in for the Mapbox Maps SDK (terrain): the renderer is not rebuilt here.
package com.mapbox.maps.extension.style.terrain.generated

class Terrain(val sourceId: String)

fun terrain(sourceId: String): Terrain = Terrain(sourceId)
