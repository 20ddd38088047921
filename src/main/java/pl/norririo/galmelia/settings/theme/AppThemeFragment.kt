/*
 * Lets the user pick the app's night mode from three checkable cards, each mapped to an
 * AppCompatDelegate mode. A tap stores the mode through AppThemeViewModel and then rechecks every
 * card against the view model's current mode.
 */
package pl.norririo.galmelia.settings.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.galmelia.settings.databinding.LayoutAppThemeBinding

/** Three cards: light, system default and dark; the chosen one is checked. */
class AppThemeFragment : Fragment() {
    private val viewModel: AppThemeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutAppThemeBinding.inflate(inflater, container, false).apply {
            val cards = mapOf(
                AppCompatDelegate.MODE_NIGHT_NO to themeLight,
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM to themeDefault,
                AppCompatDelegate.MODE_NIGHT_YES to themeDark,
            )
            // check() reads viewModel.nightMode back instead of using the tapped mode. At most the
            // one card whose key equals AppCompatDelegate's default night mode ends up checked.
            // With any other mode value, no card is checked.
            fun check() = cards.forEach { (mode, card) -> card.isChecked = mode == viewModel.nightMode }
            cards.forEach { (mode, card) ->
                card.isCheckable = true
                card.onClick {
                    viewModel.nightMode = mode
                    check()
                }
            }
            check()
        }.root
}
