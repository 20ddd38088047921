// Stand-in for the Mapbox Maps SDK (plugin basics): the renderer is not rebuilt here.
package com.mapbox.maps.plugin

class InvalidPluginConfigurationException(message: String) : RuntimeException(message)

enum class PuckBearingSource { HEADING, COURSE }
