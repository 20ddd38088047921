/*
 * Sealed base for search hints; each subtype renders a label and an icon from Android resources.
 */
package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import android.graphics.Bitmap

sealed class Hint {
    abstract fun getStringRepresentation(resources: Resources): String
    abstract fun getIconRepresentation(resources: Resources): Bitmap
}
