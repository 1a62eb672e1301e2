/*
 * Builds player settings in which scale type, player type and playback speed can be set per
 * instance, while every other flag and the analytics tracker are copied from
 * AppConfig.playerSettings at construction. Callers fill the shared builder with set or setFrom,
 * then build passes the stored values to the factory, which calls the constructor. A null value
 * falls back to the global setting. Members not overridden here, such as settingsTag and the
 * subtitle and thumbnail functions, keep the PlayerSettings defaults.
 */
package app.track

import analytics.Tracker

class PlayerSettingsImpl (
        scaleType: PlayerSettings.ScaleType?,
        currentPlayerType: PlayerSettings.PlayerType?,
        usePlaybackSpeedSettings: Boolean?,
) : PlayerSettings {

    /**
     * Fallbacks are read once in the initializer, so an instance does not follow later changes to
     * AppConfig.playerSettings.
     */
    override val scaleType: PlayerSettings.ScaleType = scaleType ?: AppConfig.playerSettings.scaleType
    override val playerType: PlayerSettings.PlayerType = currentPlayerType ?: AppConfig.playerSettings.playerType
    override val analytics: Tracker = AppConfig.playerSettings.analytics


    private val usePlaybackSpeedSettings: Boolean = usePlaybackSpeedSettings ?: AppConfig.playerSettings.isPlaybackSpeedEnabled

    override val isPlaybackSpeedEnabled: Boolean
        get() = usePlaybackSpeedSettings

    /**
     * Picture-in-picture, audio-only, autoplay and thumbnail scrubbing cannot be overridden per instance; they
     * always come from AppConfig.
     */
    override val isPictureInPictureEnabled: Boolean = AppConfig.playerSettings.isPictureInPictureEnabled

    override val isAudioOnlyEnabled: Boolean = AppConfig.playerSettings.isAudioOnlyEnabled

    override val isAutoplayEnabled: Boolean = AppConfig.playerSettings.isAutoplayEnabled

    override val isThumbnailScrubbingEnabled: Boolean = AppConfig.playerSettings.isThumbnailScrubbingEnabled

   companion object PlayerSettingsCompanion {

        /**
         * All callers share one builder, and it keeps its fields between builds, so call set or
         * setFrom before each build unless the previous caller's values are wanted.
         */
        private val BUILDER by lazy { PlayerSettingsBuilder(factory) }

        private val FACTORY by lazy { PlayerSettingsFactoryImpl() }

        private val DEFAULT by lazy {
            builder
                .set()
                .build()
        }

        val builder: PlayerSettingsBuilder
            get() = BUILDER

        val factory: PlayerSettingsFactory
            get() = FACTORY


    }


    interface PlayerSettingsFactory {

        fun create(
            scaleType: PlayerSettings.ScaleType?,
            currentPlayerType: PlayerSettings.PlayerType?,
            usePlaybackSpeedSettings: Boolean?,
        ): PlayerSettingsImpl

    }

    class PlayerSettingsFactoryImpl : PlayerSettingsFactory {

        override fun create(
            scaleType: PlayerSettings.ScaleType?,
            currentPlayerType: PlayerSettings.PlayerType?,
            usePlaybackSpeedSettings: Boolean?
        ): PlayerSettingsImpl {

            return PlayerSettingsImpl(scaleType, currentPlayerType, usePlaybackSpeedSettings)
        }
    }

    class PlayerSettingsBuilder(private val factory: PlayerSettingsFactory) {

        private var scaleType: PlayerSettings.ScaleType? = null
        private var playerType: PlayerSettings.PlayerType? = null
        private var playbackSpeedEnabled: Boolean? = null


        /**
         * Every call overwrites all three fields, and an omitted argument resets its field to
         * null. Example: set(scaleType = FIT_XY) followed by build gives FIT_XY, with player type
         * and speed taken from AppConfig.
         */
        fun set(
            scaleType: PlayerSettings.ScaleType? = null,
            currentPlayerType: PlayerSettings.PlayerType? = null,
            usePlaybackSpeedSettings: Boolean? = null,
        ) = apply {
            this.scaleType = scaleType
            this.playerType = currentPlayerType
            this.playbackSpeedEnabled = usePlaybackSpeedSettings
        }

        /**
         * A null argument clears all three fields, so the built instance takes everything from
         * AppConfig.
         */
        fun setFrom(playerSettings: PlayerSettings?) = set(
            scaleType = playerSettings?.scaleType,
            currentPlayerType = playerSettings?.playerType,
            usePlaybackSpeedSettings = playerSettings?.isPlaybackSpeedEnabled
        )

        fun build(): PlayerSettingsImpl = factory.create(
            scaleType = scaleType,
            currentPlayerType = playerType,
            usePlaybackSpeedSettings = playbackSpeedEnabled
        )

    }
}
