package pl.solletia.introView.freeSpace

import android.content.Context
import android.os.StatFs
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import pl.solletia.databinding.ViewFreeSpaceAlertBinding

/**
 * Warns on the home screen when the storage that keeps offline maps runs low; closing it hides it.
 */
class FreeSpaceAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewBinding = ViewFreeSpaceAlertBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isVisible = StatFs(context.filesDir.path).availableBytes < LOW_SPACE_BYTES
        viewBinding.freeSpaceClose.setOnClickListener { isVisible = false }
    }

    private companion object {
        const val LOW_SPACE_BYTES = 500L * 1024 * 1024
    }
}
