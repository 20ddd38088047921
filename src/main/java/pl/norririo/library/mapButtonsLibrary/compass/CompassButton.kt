package pl.norririo.library.mapButtonsLibrary.compass

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import pl.norririo.library.mapButtonsLibrary.R

/** A compass needle over the map; the map's controller turns it with the map's bearing. */
class CompassButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageView(context, attrs, defStyleAttr) {

    init {
        if (drawable == null) setImageDrawable(ContextCompat.getDrawable(context, R.drawable.compass_arrow))
    }
}
