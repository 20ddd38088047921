package pl.norririo.galmelia.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pl.norririo.galmelia.settings.databinding.ActivityOpenSourceLicensesBinding

/** The licences of the open-source libraries the app uses, from the app's assets. */
class OpenSourceLicensesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityOpenSourceLicensesBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.licensesWebView.loadUrl("file:///android_asset/open_source_licenses.html")
    }
}
