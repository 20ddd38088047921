/*
 * A plain View whose background is set once to the separator colour; its size comes entirely from
 * the layout attributes.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import pl.norririo.galmelia.coreAndroid.R

/** A separator line in the separator colour. */
class Divider(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.separator))
    }
}
