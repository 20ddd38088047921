package pl.norririo.library.appReviewLibrary.initialization

/** How many application starts make a session worth asking for a review. */
data class HappySessionConfig(
    val startsBeforeAsking: Int = 5,
)
