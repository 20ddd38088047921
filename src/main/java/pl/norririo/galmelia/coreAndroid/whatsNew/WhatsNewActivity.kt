/*
 * Builds the app's release-notes screen: the current version with its date and description, three
 * earlier versions in a section that can be expanded or collapsed, and a link to the store page
 * when the view model reports a newer version. onCreate reads viewBinding after super.onCreate, so
 * inflateViewBinding must already have set the lateinit field by then. Whether the earlier
 * versions are expanded is kept in the view model's moreOptionsVisible flag. onCreate reads that
 * flag to restore the section without animation, and the two toggle methods write it.
 */
package pl.norririo.galmelia.coreAndroid.whatsNew

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.viewUtilsLibrary.fadeIn
import pl.norririo.library.viewUtilsLibrary.fadeOut
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.core.application.AndroidApplicationOptions
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.databinding.ActivityWhatsNewBinding
import pl.norririo.galmelia.coreAndroid.screen.DrawerBottomBarActivity

class WhatsNewActivity : DrawerBottomBarActivity(){
    private val viewModel : WhatsNewViewModel by viewModel()
    /**
     * Emits the window insets once listenForInsets is attached. The observer below resizes views
     * from each non-null value.
     */
    override val insetsLiveData: WhatsNewInsets = WhatsNewInsets()
    private lateinit var viewBinding: ActivityWhatsNewBinding

    override val galmeliaBottomAppBarId = R.id.whats_new_bottom_bar
    override val drawerId = R.id.whats_new_drawer


    override fun inflateViewBinding(): ViewBinding {
        viewBinding = ActivityWhatsNewBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        insetsLiveData.listenForInsets(
            viewBinding.whatsNewRootView,
            viewBinding.whatsNewDrawer.findViewById<ViewGroup>(R.id.navigation_drawer_root)
        )

        insetsLiveData.observeSkipNull(this){
            viewBinding.whatsNewBottomBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The bar height grows by the bottom inset, so its content stays above the system
                // navigation area. For example, a 56 px toolbar dimension with a 48 px inset gives
                // a 104 px bar.
                height = resources.getDimension(R.dimen.bottomToolbarHeight).toInt() + it.systemWindowInsetBottom
            }

            viewBinding.whatsNewRootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Moves the content below the status bar by the top inset.
                topMargin = it.systemWindowInsetTop
            }
        }

        val versionHistory = VersionHistory(this)
        val currentVersion = versionHistory.getCurrentVersion()

        val date = parseDate(currentVersion.releaseDate)
        viewBinding.currentVersionDate.text = date
        viewBinding.currentVersionHeader.text = getString(R.string.current_app_versioin, currentVersion.version)
        viewBinding.currentVersionDesc.text = currentVersion.description

        viewBinding.moreButton.onClick {
            // The flag reflects the current state, so each tap flips the section to the opposite
            // state.
            if(viewModel.moreOptionsVisible){
                hideMapboxTiles()
            }
            else{
                showMapboxTiles()
            }
        }

        // Restores the saved state without animation, so the icon rotation and label match the
        // flag as soon as the screen is created.
        if(viewModel.moreOptionsVisible){
            showMapboxTiles(false)
        }
        else{
            hideMapboxTiles(false)
        }

        val prevVersions = versionHistory.getPreviousVersions()
        // Reads fixed indices 0 to 2, so getPreviousVersions must return at least three entries or
        // this throws IndexOutOfBoundsException. Any further entries are not shown.
        viewBinding.version1.text = getString(R.string.prev_application_version, prevVersions[0].version)
        viewBinding.version1Date.text = parseDate(prevVersions[0].releaseDate)
        viewBinding.version1Desc.text = prevVersions[0].description

        viewBinding.version2.text = getString(R.string.prev_application_version, prevVersions[1].version)
        viewBinding.version2Date.text = parseDate(prevVersions[1].releaseDate)
        viewBinding.version2Desc.text = prevVersions[1].description

        viewBinding.version3.text = getString(R.string.prev_application_version, prevVersions[2].version)
        viewBinding.version3Date.text = parseDate(prevVersions[2].releaseDate)
        viewBinding.version3Desc.text = prevVersions[2].description

        // The three new-version views are shown or hidden together, and the header text is set
        // only when they are shown.
        if(viewModel.isNewVersionAvailable()){
            viewBinding.newVersionHeader.showView()
            viewBinding.newVersionImg.showView()
            viewBinding.showNewVersion.showView()
            viewBinding.newVersionHeader.text = getString(R.string.msg_new_app_version_available, viewModel.newVersion)
        }
        else{
            viewBinding.newVersionHeader.hideView()
            viewBinding.newVersionImg.hideView()
            viewBinding.showNewVersion.hideView()
        }

        viewBinding.showNewVersion.onClick{
            openPlayStore(AndroidApplicationOptions.APP_ID)
        }
    }

    private fun parseDate(date: Instant): String{
        // Converts the instant in the device's current time zone. The shown day can therefore
        // differ from the UTC day for releases near midnight.
        val javaDate = date.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
        // Formats as two-digit day, two-digit month and four-digit year, separated by dots.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").format(javaDate)
    }

    private fun openPlayStore(packageName: String){
        try{
            // The market scheme opens an installed store app. If none can handle it, the
            // ActivityNotFoundException branch is used instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        catch (e: ActivityNotFoundException){
            // No store app installed, fall back to the web page
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun showMapboxTiles(animate: Boolean = true){
        if(animate){
            // The transition has to begin before the visibility changes so that the resulting
            // layout change is animated.
            TransitionManager.beginDelayedTransition(viewBinding.prevVersions)
            viewBinding.prevVersions.fadeIn()
            viewBinding.moreButtonIcon.animate().rotation(180f).start()
        }
        else{
            viewBinding.prevVersions.showView()
            viewBinding.moreButtonIcon.rotation = 180f
        }

        // String.lowercase uses the invariant locale, so the resource text is lowercased the same
        // way on every device.
        viewBinding.moreButtonText.text = getText(R.string.collapse).toString().lowercase()
        // The flag is updated after the views, so later taps and recreation see the expanded
        // state.
        viewModel.moreOptionsVisible = true
    }

    private fun hideMapboxTiles(animate: Boolean = true){
        if(animate){
            TransitionManager.beginDelayedTransition(viewBinding.prevVersions)
            viewBinding.prevVersions.fadeOut(gone = true)
            viewBinding.moreButtonIcon.animate().rotation(0f).start()
        }
        else{
            viewBinding.prevVersions.hideView()
            viewBinding.moreButtonIcon.rotation = 0f
        }

        viewBinding.moreButtonText.text = getText(R.string.see_previous_versions).toString().lowercase()
        // Marks the section collapsed, so the next tap on moreButton expands it again.
        viewModel.moreOptionsVisible = false
    }
}
