/*
 * Shows one map point of interest in a dialog with no title bar, and starts navigation to it. The
 * point comes from the fragment's arguments through getDefaultPoi, each text row hides together
 * with its icon when its value is blank, and the navigate button passes the position and name to
 * the activity-scoped UserMapFeatureViewModel before the dialog closes.
 */
package pl.norririo.galmelia.tripsCommon.defaultPoi

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.photoUtilsLibrary.load
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.tripsCommon.databinding.FragmentDialogMapPoiDetailBinding
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureViewModel

/** The main map's point detail (R.id.mapPoiDetailDialog): a tapped offline map point's data and the way there. */
class MapPoiDetailDialog : DialogFragment() {

    private val viewBinding by lazyFragment { FragmentDialogMapPoiDetailBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so this is the same instance the activity's other fragments share,
     * and it outlives this dialog.
     */
    private val userFeatureViewModel by sharedViewModel<UserMapFeatureViewModel>(
        owner = { requireActivity() }
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Android requires requestFeature to run before the dialog's content is set, which is
            // why the title bar is dropped here.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a point in the arguments there is nothing to show, so the dialog closes at once.
        val poi = requireArguments().getDefaultPoi() ?: return dismiss()
        with(viewBinding) {
            mapPoiDetailName.text = poi.name
            mapPoiDetailCategoryName.text = poi.categoryName
            poi.categoryIcon.load(view).loadInto(mapPoiDetailIcon)
            mapPoiImage.isVisible = poi.photo.isValid
            if (poi.photo.isValid) poi.photo.load(view).loadInto(mapPoiImage)
            // placeDescription follows the same blank rule that show applies to the description
            // text itself.
            placeDescription.isVisible = !poi.description.isNullOrBlank()
            mapPoiDescription.show(poi.description)
            mapPoiAddress.show(poi.address)
            mapPoiWww.show(poi.www, mapPoiWwwIcon)
            mapPoiEmail.show(poi.email, mapPoiEmailIcon)
            mapPoiPhone.show(poi.phone, mapPoiPhoneIcon)
            closeButton.onClick { dismiss() }
            navigateToPlace.onClick {
                userFeatureViewModel.navigateTo(poi.position, poi.name)
                dismiss()
            }
        }
    }

    private fun TextView.show(value: String?, icon: ImageView? = null) {
        text = value
        isVisible = !value.isNullOrBlank()
        icon?.isVisible = isVisible
    }
}
