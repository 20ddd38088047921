package pl.norririo.galmelia.inAppAds.fullscreen

/** Decides when a full-screen ad may be shown. */
interface FullscreenPolicy {

    /** Called on each occasion for an ad; true when one should be shown now. */
    fun shouldShow(): Boolean

    /** Called once an ad was shown. */
    fun onShown()
}

/**
 * One ad every [occasionsPerAd] occasions (the first after [occasionsPerAd] of them), never for a
 * PRO user. The count lives as long as the app's process.
 */
class EveryNthOccasionPolicy(
    private val occasionsPerAd: Int,
    private val isPro: () -> Boolean,
) : FullscreenPolicy {

    private var occasions = 0

    override fun shouldShow(): Boolean {
        if (isPro()) return false
        occasions++
        return occasions >= occasionsPerAd
    }

    override fun onShown() {
        occasions = 0
    }
}
