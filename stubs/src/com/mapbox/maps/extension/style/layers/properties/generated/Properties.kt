// Stand-in for the Mapbox Maps SDK (layer property values): the renderer is not rebuilt here.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class SkyType { ATMOSPHERE }

enum class LineJoin { ROUND }

enum class LineCap { ROUND, SQUARE }

enum class IconAnchor { BOTTOM, CENTER }
