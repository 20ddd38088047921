package pl.norririo.galmelia.coreAndroid.screen.savePhotosInGallery

import android.content.SharedPreferences

/** Where the answer to "save photos in the phone's gallery?" is kept. */
class SavePhotosInPhoneGalleryPreferences(
    private val sharedPreferences: SharedPreferences,
)
