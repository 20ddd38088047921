package pl.norririo.galmelia.coreAndroid.extensions

import android.net.Uri
import android.os.Bundle

private const val URI = "uri"

/** The route file (GPX, KML, KMZ) a detail screen was opened for. */
val Bundle.uri: Uri? get() = getParcelable(URI)
