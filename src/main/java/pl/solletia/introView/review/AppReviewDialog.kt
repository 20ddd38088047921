/*
 * Shows the rate-the-app dialog from a fragment when the Review service says one is due. Both
 * follow-up panels start hidden. The like and dislike buttons each show one panel and hide the
 * other. Every closing button first records the user's choice in the Review service or sends a
 * review, and then dismisses the dialog.
 */
package pl.solletia.introView.review

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import pl.norririo.library.appReviewLibrary.review.Review
import pl.solletia.databinding.ReviewDialogLayoutBinding
import review.transferData.AppReview

/**
 * The home's rate-the-app dialog, once enough starts are counted: a like leads to the store, a
 * dislike to the form whose comment is sent to the backend; "later" asks again after more starts.
 */
fun Fragment.showAppReviewWhenDue(review: Review = get()) {
    // Returns before anything is inflated, so no dialog exists when no review is due.
    if (!review.shouldAskForReview) return
    val binding = ReviewDialogLayoutBinding.inflate(layoutInflater)
    val dialog = AlertDialog.Builder(requireContext()).setView(binding.root).create()
    val form = binding.reviewDialogFormRoot
    val positive = binding.reviewDialogPositiveRoot
    form.root.isVisible = false
    positive.root.isVisible = false

    // Sending runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
    // destroyed; the dialog closes at once without waiting for the send.
    fun send(appReview: AppReview) {
        lifecycleScope.launch { review.sendReview(appReview) }
        dialog.dismiss()
    }

    binding.reviewLikeButton.setOnClickListener { positive.root.isVisible = true; form.root.isVisible = false }
    binding.reviewDislikeButton.setOnClickListener { form.root.isVisible = true; positive.root.isVisible = false }
    binding.reviewAskLaterButton.setOnClickListener { review.askMeLaterIfNotDisabled(); dialog.dismiss() }
    binding.dontAskMeButton.setOnClickListener { review.dontAskMeMore(); dialog.dismiss() }
    positive.reviewPositiveLaterButton.setOnClickListener { review.askMeLaterIfNotDisabled(); dialog.dismiss() }
    positive.reviewPositiveOkButton.setOnClickListener {
        // A like is sent as rating 5, and then the store page for this app's own package opens.
        send(AppReview(rating = 5))
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
    }
    form.reviewSendButton.setOnClickListener {
        // A dislike is sent as rating 1; a blank comment or email becomes null rather than an
        // empty string.
        send(
            AppReview(
                rating = 1,
                comment = form.reviewFormCommentValue.text?.toString()?.takeIf { it.isNotBlank() },
                email = form.reviewFormEmailValue.text?.toString()?.takeIf { it.isNotBlank() },
            )
        )
    }
    dialog.show()
}
