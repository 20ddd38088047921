package review.transferData

/** The user's rating of the app (1-5) with an optional comment and reply address, as it is sent to the backend. */
data class AppReview(
    val rating: Int,
    val comment: String? = null,
    val email: String? = null,
)
