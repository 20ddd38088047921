package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.blendableView

interface BlendableView {
    /**
     * percent runs from 0 to 100. calculateFromPercentage maps 0 to maxValue and 100 to 0, so 50
     * with 2f gives 1f.
     */
    fun blendProgress(percent: Int)

    /**
     * ### Expected range:
     *
     * - `percent` should be between `0` and `100`
     */
    fun calculateFromPercentage(percent: Int, maxValue: Float): Float =
        -(maxValue / 100) * percent + maxValue
}
