/*
 * Shows a completed stamp screen. A binding hosts a compose view that renders state collected from
 * the view model's model. On first creation, the screen loads the stamp named in the intent extras
 * and plays a sound.
 */
package pl.norririo.galmelia.stamps.completed

import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.galmelia.stamps.R
import pl.norririo.galmelia.stamps.databinding.ActivityStampCompletedBinding
import pl.norririo.galmelia.stamps.extensions.getStampId
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class CompletedStampActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityStampCompletedBinding

    private val viewModel: AppCompletedStampViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityStampCompletedBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.composeView.setContent {
            val state by viewModel.model.stateFlow.collectAsStateWithLifecycle()
            GalmeliaTheme {
                CompletedStampActivityOnCreateContent(
                    activity = this,
                    state = state
                )
            }
        }

        // This is skipped on recreation so the load and sound are not repeated, because the
        // retained view model already holds the loaded state.
        if (savedInstanceState == null) {
            intent.extras?.getStampId()?.let {
                viewModel.model.loadFor(it)
            }
            playSound()
        }
    }

    private fun playSound() {
        MediaPlayer.create(this, R.raw.stamp_completed)?.apply {
            // The player is released once playback ends; create may return null, and then no sound
            // plays.
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
