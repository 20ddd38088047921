/*
 * Contract for deciding whether advertisements may appear, driven by reports of map openings.
 */
package pl.norririo.galmelia.userMap.userFeature.advertisment.showAdvertisementPreferences

interface ShowAdvertisementPreferences {

    fun canShowAdvertisement(): Boolean

    fun mapOpened()

}
