package pl.norririo.galmelia.communityRoute

/**
 * Medium is the default size in GalmeliaMediaPhoto.generate.
 */
enum class GalmeliaMediaPhotoSize {
    Medium,
    Thumb,
    Large,
    VeryLarge
}
