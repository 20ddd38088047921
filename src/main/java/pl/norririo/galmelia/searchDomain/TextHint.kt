package pl.norririo.galmelia.searchDomain

import android.content.res.Resources
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable

/** A hint of free text, as the user typed it (the JSON adapter never writes it). */
data class TextHint(
    val text: String
) : Hint() {
    override fun getStringRepresentation(resources: Resources) = text

    override fun getIconRepresentation(resources: Resources) = getBitmapFromVectorDrawable(resources, R.drawable.ic_search)
}
