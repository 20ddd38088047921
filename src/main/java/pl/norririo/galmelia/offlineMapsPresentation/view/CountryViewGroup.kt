/*
 * Shows a list of countries as pairs of views, a flag image followed by a name text, inside this
 * LinearLayout. The layout direction comes from its XML attributes. renderCountries rebuilds every
 * child only when the given list differs from the last one. Repeated calls with an equal list keep
 * the existing views and their loaded images.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.R

import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.galmelia.offlineMapsDomain.country.Country

class CountryViewGroup(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {

    /**
     * The last list rendered starts empty, so a first call with an empty list leaves the view
     * untouched.
     */
    private var currentCountries = listOf<Country>()

    fun renderCountries(countries: List<Country>) {
        // Lists are compared by element equality, so a new list instance with equal countries
        // skips the rebuild.
        if (currentCountries != countries) {
            currentCountries = countries
            // Clears the previous pairs, so an empty list ends here with no children.
            removeAllViews()
            val marginHorizontal = dip(8)
            val padding = dip(1)


            // Each country adds two children in order, so child 2i is the flag and child 2i+1 is
            // the name of country i.
            countries.forEach {

                //Create new views
                val flag = ImageView(context)
                val name = TextView(context)

                //Layout params
                val flagLayoutParams = LinearLayout.LayoutParams(dip(25), dip(16))

                val countryNameLayoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    // Only the name has side margins, so with the flags between them consecutive
                    // names sit 16 apart.
                    setMargins(marginHorizontal, 0, marginHorizontal, 0)
                }

                //Centered
                flagLayoutParams.gravity = Gravity.CENTER
                countryNameLayoutParams.gravity = Gravity.CENTER

                //Text view
                name.layoutParams = countryNameLayoutParams
                name.gravity = Gravity.CENTER

                //Create flag
                flag.layoutParams = flagLayoutParams
                flag.setPadding(padding, padding, padding, padding)
                flag.adjustViewBounds = true
                flag.scaleType = ImageView.ScaleType.CENTER_CROP
                // The image is drawn inside the 1-unit padding while the background fills the
                // whole view, leaving a thin colored frame around the flag.
                flag.setBackgroundColor(context.loadColorAttr(R.attr.colorOnBackground))


                //Add views
                addView(flag)
                addView(name)

                //Load flag
                it.flagPhoto.load(flag).addTransition().loadInto(flag)
                //Set name
                name.text = it.name
            }
        }
    }

}
