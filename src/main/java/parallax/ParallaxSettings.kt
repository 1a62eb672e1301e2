/*
 * Holds the height ratios for a parallax header layout, all derived by create from one
 * visible-height fraction.
 */
package parallax

internal data class ParallaxSettings(
    val assetHeightRootViewPercentage: Float,
    val assetVisibleHeightRootViewPercentage: Float,
    val translucentVisibleHeightPercentage: Float,
    val opaquePartBackgroundViewPercentage: Float,
    val transitionSpaceBackgroundViewPercentage: Float,
    val assetSpaceFillerHeightRootViewPercentage: Float,
    val assetVisibleHeightPercentageToApplyMaxOpacity: Float,
) {
    companion object {
        /**
         * Example with 0.5: asset 0.5, visible 0.4, translucent 0.5, opaque 0.5, transition 0.14,
         * filler 0.5 + 0.4 = 0.9. The max-opacity threshold stays fixed at 0.8 whatever the input.
         * There is no range check, so an input above 1 makes opaque negative.
         */
        fun create(assetVisibleHeightPercentage: Float): ParallaxSettings = ParallaxSettings(
            assetHeightRootViewPercentage = assetVisibleHeightPercentage,
            assetVisibleHeightRootViewPercentage = assetVisibleHeightPercentage * 0.8f,
            translucentVisibleHeightPercentage = assetVisibleHeightPercentage,
            opaquePartBackgroundViewPercentage = 1f - assetVisibleHeightPercentage,
            transitionSpaceBackgroundViewPercentage = 0.28f * assetVisibleHeightPercentage,
            assetSpaceFillerHeightRootViewPercentage = (1f - assetVisibleHeightPercentage) + 0.8f * assetVisibleHeightPercentage,
            assetVisibleHeightPercentageToApplyMaxOpacity = 0.8F
        )
    }
}
