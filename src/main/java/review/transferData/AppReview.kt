package review.transferData

/** The user's rating of the app (1-5) with an optional comment, as it is sent to the backend. */
data class AppReview(
    val rating: Int,
    val comment: String? = null,
)
