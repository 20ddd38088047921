/*
 * Maps each GalmeliaMediaPhotoSize case to its string code; the when has no else, so any new case
 * must be mapped here before the code compiles.
 */
@file:JvmName("GalmeliaMediaPhotoSizeKt")

package pl.norririo.galmelia.communityRoute

internal val GalmeliaMediaPhotoSize.value: String
    get() = when(this) {
        GalmeliaMediaPhotoSize.Medium -> "m"
        GalmeliaMediaPhotoSize.Thumb -> "largethumb"
        GalmeliaMediaPhotoSize.Large -> "xl"
        GalmeliaMediaPhotoSize.VeryLarge -> "xxl"
    }
