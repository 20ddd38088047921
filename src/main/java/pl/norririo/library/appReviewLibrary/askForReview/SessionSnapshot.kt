package pl.norririo.library.appReviewLibrary.askForReview

/** The counted starts and whether asking is disabled, at one moment. */
data class SessionSnapshot(
    val starts: Int,
    val isDisabled: Boolean,
)
