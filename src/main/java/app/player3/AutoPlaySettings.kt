/*
 * Holds the eight fractions that lay out an autoplaying player and its background, and derives
 * them from the root view size through AutoPlaySettingsBuilder. Callers pass the metrics with
 * setPlayerMetrics and then call build. build computes the values and hands them to the injected
 * factory in constructor order.
 */
package app.player3

import uk.brinerix.template.App

data class AutoPlaySettings (
    val playerHeightRootViewPercentage: Float,
    val translucentVisibleHeightPercentage: Float,
    val opaquePartBackgroundViewPercentage: Float,
    val transitionSpaceBackgroundViewPercentage: Float,
    val playerSpaceFillerHeightRootViewPercentage: Float,
    val playerControlsVisibleHeightMinPercentageToHideControls: Float,
    val playerControlsVisibleHeightMinPercentageToMutePlayer: Float,
    val playerControlsVisibleHeightPercentageToApplyMaxOpacity: Float,
    ) {
    fun interface AutoPlaySettingsFactory {
        fun create(
            playerHeightRootViewPercentage: Float,
            translucentVisibleHeightPercentage: Float,
            opaquePartBackgroundViewPercentage: Float,
            transitionSpaceBackgroundViewPercentage: Float,
            playerSpaceFillerHeightRootViewPercentage: Float,
            playerControlsVisibleHeightMinPercentageToHideControls: Float,
            playerControlsVisibleHeightMinPercentageToMutePlayer: Float,
            playerControlsVisibleHeightPercentageToApplyMaxOpacity: Float,
        ): AutoPlaySettings
    }

    class AutoPlaySettingsBuilder(private val factory: AutoPlaySettingsFactory) {
        /**
         * If setPlayerMetrics is skipped, these -1 defaults remain, and the height share works out
         * to 0.5625, which is capped to 0.35 on phones.
         */
        private var playerControlsVisibleHeightPercentage: Float = -1f
        private var rootViewWidth: Int = -1
        private var rootViewHeight: Int = -1

        fun build(): AutoPlaySettings {
            // Upper bound on the player's share of the root height, larger on tablets.
            val defaultAutoPlayWidthRatioFrameToRootView = if(App.isTablet) 0.83f else 0.35f
            // Share of the root view height taken by a 16:9 player spanning the root view width
            val playerHeightRootViewPercentage = (rootViewWidth / 1.7777777777f / rootViewHeight).coerceAtMost(defaultAutoPlayWidthRatioFrameToRootView)
            // For a 1080x1920 phone root the share is 1080 / 1.7778 / 1920 ≈ 0.316, which gives
            // 0.684 opaque, 0.089 transition and 0.884 filler. A root height of 0 makes the
            // quotient infinite, so the cap applies. The second argument passes the controls
            // percentage through as the translucent height.
            return factory.create(
                playerHeightRootViewPercentage,
                playerControlsVisibleHeightPercentage,
                1f - playerHeightRootViewPercentage,
                playerHeightRootViewPercentage * (if (App.isTablet) 0.43f else 0.28f),
                1f - playerHeightRootViewPercentage + if (App.isTablet) 0.5f else 0.2f,
                0.8f,
                0.8f,
                0.8f
            )
        }

        /**
         * Returns the builder so build can be chained; the values stay in place across builds
         * until they are set again.
         */
        fun setPlayerMetrics(playerControlsVisibleHeightPercentage: Float, rootViewWidth: Int, rootViewHeight: Int):
                AutoPlaySettingsBuilder {
            this.playerControlsVisibleHeightPercentage = playerControlsVisibleHeightPercentage
            this.rootViewWidth = rootViewWidth
            this.rootViewHeight = rootViewHeight
            return this
        }
    }
}
