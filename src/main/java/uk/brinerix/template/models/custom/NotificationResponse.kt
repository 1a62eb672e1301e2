/*
 * Turns a push message, a launching Intent, universal link data or directly supplied values into a
 * NotificationResponse of string fields, then classifies the result by action and asset type.
 * Builder holds the chosen source between an init call and build. build resolves each field with
 * fallback defaults and hands the values to a Factory. The companion's defaultBuilder is one
 * lazily created shared instance whose state outlives each build. The enums map raw strings
 * leniently to known values, and the isValid checks combine them with id checks so
 * isValidNotification accepts only the four routable kinds.
 */
package uk.brinerix.template.models.custom

import android.content.Intent
import app.extensions.isPositiveNumber
import app.extensions.isUniversalLink
import app.extensions.toUniversalLinkData
import com.google.firebase.messaging.RemoteMessage

/**
 * Every field is a var and takes part in data-class equality, so two responses built from the same
 * data at different moments differ by timestamp.
 */
data class NotificationResponse(
    var timestamp: Long,
    var universalLinkData: UniversalLinkData?,
    var assetId: String,
    var action: String,
    var assetType: String,
    var isLive: Boolean,
    var streamId: String,
    var menuId: String,
    var optionId: String,
    var playlistId: String,
    var seriesId: String,
    var seasonId: String
) {

    /**
     * The key constants are shared by push data, Intent extras and data-URI query parameters, so
     * one name is read the same way from all three sources.
     */
    companion object {
        const val TIMESTAMP = "timestamp"
        const val ASSET_ID = "asset_id"
        const val IS_LIVE = "isLive"
        const val STREAM_ID = "stream_id"
        const val ACTION = "action"
        const val ASSET_TYPE = "asset_type"
        const val MENU_ID = "menu_id"
        const val OPTION_ID = "option_id"
        const val PLAYLIST_ID = "playlist_id"
        const val SERIES_ID = "series_id"
        const val SEASON_ID = "season_id"

        private const val DEFAULT_INVALID_ID = -1001
        private const val DEFAULT_INVALID_ID_STR = "-1001"

        /**
         * Both values are created on first access; lazy's default mode synchronizes that first
         * creation, and defaultBuilder is then one Builder reused by every caller, so fields set
         * by one init stay until another init overwrites them.
         */
        private val defaultFactory: Factory by lazy { DefaultNotificationFactory() }

        val defaultBuilder: Builder by lazy { Builder(defaultFactory) }
    }

    enum class NotificationAction(val value: String) {
        SHOW_ASSET("show_asset"),
        PLAY_ASSET("play_asset"),
        OPEN_MENU_OPTION("open_menu_option"),
        OPEN_PLAYLIST("open_playlist"),
        UNKNOWN("");

        companion object {
            /**
             * Looks up by the wire string, not the constant name; null or an unmatched string such
             * as "open_url" gives UNKNOWN instead of throwing like the built-in valueOf.
             */
            fun valueOf(value: String?): NotificationAction =
                values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    /**
     * value is the plural form that assetTypeOrDefault hands out; firebaseValue is the alternative
     * form that valueOf also accepts.
     */
    enum class AssetType(val value: String, val firebaseValue: String) {
        EPISODES("episodes", "episode"),
        SEASONS("seasons", "season"),
        SERIES("series", "tvshow"),
        MOVIES("movies", "movie"),
        EVENT("events", "event"),
        UNKNOWN("", "");

        companion object {
            /**
             * Either form matches, so "tvshow" and "series" both give SERIES and "movie" or
             * "movies" both give MOVIES; null or an unmatched string gives UNKNOWN.
             */
            fun valueOf(value: String?): AssetType =
                values().firstOrNull { it.firebaseValue == value || it.value == value } ?: UNKNOWN
        }
    }

    /**
     * Calls the Companion overload by name to get the lenient lookup rather than the generated
     * valueOf(String), which throws for unknown names.
     */
    val notificationAction: NotificationAction
        get() = NotificationAction.Companion.valueOf(action)

    val notificationAssetType: AssetType
        get() = AssetType.Companion.valueOf(assetType)

    /**
     * Each of these parses only after its validity check passes and otherwise returns -1.
     */
    val assetIdOrDefault: Int get() = if (isValidAssetId()) assetId.toInt() else -1
    val menuIdOrDefault: Int get() = if (isValidMenuId()) menuId.toInt() else -1
    /**
     * Because isValidPlaylistId always returns true, this guard never fails and toIntOrNull does
     * the filtering: "42" gives 42, while the built default "" or "abc" gives -1.
     */
    val playlistIdOrDefault: Int get() = if (isValidPlaylistId()) playlistId.toIntOrNull() ?: -1 else -1
    val seriesIdOrDefault: Int get() = if (isValidSeriesId()) seriesId.toInt() else -1
    val seasonIdOrDefault: Int get() = if (isValidSeasonId()) seasonId.toInt() else -1
    /**
     * A recognised type is normalised to its plural form, e.g. "episode" becomes "episodes"; an
     * unrecognised string such as "clip" is returned unchanged.
     */
    val assetTypeOrDefault: String get() = if (notificationAssetType != AssetType.UNKNOWN) notificationAssetType.value else assetType

    fun isValidAssetId() = assetId.isPositiveNumber()
    fun isValidMenuId() = menuId.isPositiveNumber()
    fun isValidSeasonId() = seasonId.isPositiveNumber()
    fun isValidSeriesId() = seriesId.isPositiveNumber()
    /**
     * Accepts any playlist id, including the empty default, so the playlist checks below rest on
     * the action alone.
     */
    fun isValidPlaylistId() = true

    /**
     * Each show check adds per-type rules to the shared base: an episode also needs season and
     * series ids accepted by isPositiveNumber, and a season needs a series id. E.g. "show_asset"
     * with asset_type "episode" passes only if asset_id, season_id and series_id all pass.
     */
    fun isValidShowMovieNotification() = isValidShowAnyAssetNotification() && notificationAssetType == AssetType.MOVIES
    fun isValidShowEpisodeNotification() = isValidShowAnyAssetNotification() && notificationAssetType == AssetType.EPISODES && isValidSeasonId() && isValidSeriesId()
    fun isValidShowSeriesNotification() = isValidShowAnyAssetNotification() && notificationAssetType == AssetType.SERIES
    fun isValidShowSeasonNotification() = isValidShowAnyAssetNotification() && notificationAssetType == AssetType.SEASONS && isValidSeriesId()
    fun isValidShowEventNotification() = isValidShowAnyAssetNotification() && notificationAssetType == AssetType.EVENT
    fun isValidShowAssetNotification() =
        isValidShowMovieNotification()          ||
        isValidShowEpisodeNotification()        ||
        isValidShowSeasonNotification()         ||
        isValidShowSeriesNotification()         ||
        isValidShowEventNotification()
    /**
     * Base for every show check: the action must be SHOW_ASSET, the asset id must pass
     * isPositiveNumber and the type must map to a known AssetType.
     */
    private fun isValidShowAnyAssetNotification() = notificationAction == NotificationAction.SHOW_ASSET && isValidAssetId() && notificationAssetType != AssetType.UNKNOWN

    /**
     * With isValidPlaylistId always true, the parenthesised term never rejects, so isLive has no
     * effect and the check reduces to action and asset id.
     */
    fun isValidPlayAssetNotification() = notificationAction == NotificationAction.PLAY_ASSET && isValidAssetId() && (isValidPlaylistId() || isLive)
    /**
     * Likewise this passes for any response whose action is "open_playlist".
     */
    fun isValidOpenPlaylistNotification() = notificationAction == NotificationAction.OPEN_PLAYLIST && isValidPlaylistId()
    fun isValidOpenMenuOptionNotification() = notificationAction == NotificationAction.OPEN_MENU_OPTION && isValidMenuId()

    /**
     * True when any one of the four action-specific checks passes; an UNKNOWN action fails all of
     * them.
     */
    fun isValidNotification() =
        isValidShowAssetNotification()      ||
        isValidPlayAssetNotification()      ||
        isValidOpenPlaylistNotification()   ||
        isValidOpenMenuOptionNotification()

    /**
     * Holds one input source until build; the fields are nullable so build can tell an unset value
     * from a supplied one and fall back to its own defaults.
     */
    class Builder(val factory: Factory) {

        private var timestamp: Long? = null
        private var intent: Intent? = null
        private var universalLinkData: UniversalLinkData? = null
        private var remoteMessage: RemoteMessage? = null
        private var assetId: String? = null
        private var action: String? = null
        private var assetType: String? = null
        private var isLive: Boolean? = null
        private var streamId: String? = null
        private var menuId: String? = null
        private var optionId: String? = null
        private var playlistId: String? = null
        private var seriesId: String? = null
        private var seasonId: String? = null
        // Selects the directly supplied fields in build, but only when neither intent nor
        // remoteMessage is set, because build checks those first.
        private var useCustomData = false

        // Sets only the intent and clears neither remoteMessage nor the custom fields; any
        // non-null intent takes precedence in build over every other source.
        fun init(intent: Intent?): Builder {
            useCustomData = false
            this.intent = intent
            return this
        }

        // A message is used only while intent is null, so on the shared builder an intent left by
        // an earlier init must first be replaced with a typed null, as in init(null as Intent?).
        fun init(remoteMessage: RemoteMessage?): Builder {
            useCustomData = false
            this.remoteMessage = remoteMessage
            return this
        }

        // Clears every custom field so build falls back to defaults and carries only this link
        // data; intent and remoteMessage are left as they were.
        fun init(universalLinkData: UniversalLinkData?): Builder {
            useCustomData = true
            this.timestamp = null
            this.universalLinkData = universalLinkData
            this.assetId = null
            this.action = null
            this.assetType = null
            this.isLive = null
            this.streamId = null
            this.menuId = null
            this.optionId = null
            this.playlistId = null
            this.seriesId = null
            this.seasonId = null
            return this
        }

        @Suppress("unused")
        fun init(
            timestamp: Long?,
            assetId: String?,
            action: String?,
            assetType: String?,
            isLive: Boolean?,
            streamId: String?,
            menuId: String?,
            optionId: String?,
            playlistId: String?,
            seriesId: String?,
            seasonId: String?
        ): Builder {
            useCustomData = true
            this.timestamp = timestamp
            // No parameter has this name, so the field is assigned to itself and link data from an
            // earlier init(UniversalLinkData) is kept.
            this.universalLinkData = universalLinkData
            this.assetId = assetId
            this.action = action
            this.assetType = assetType
            this.isLive = isLive
            this.streamId = streamId
            this.menuId = menuId
            this.optionId = optionId
            this.playlistId = playlistId
            this.seriesId = seriesId
            this.seasonId = seasonId
            return this
        }

        // Starts from defaults with the timestamp set to now, then overrides them from one source,
        // checked in this order: intent, remote message, custom fields. With none of these it
        // returns the defaults plus the stored link data, and builder state is not reset
        // afterwards.
        fun build(): NotificationResponse {
            var timestamp = System.currentTimeMillis()
            var universalLinkData = this.universalLinkData
            var assetId = DEFAULT_INVALID_ID_STR
            var action = ""
            var assetType = ""
            var isLive = false
            var streamId = DEFAULT_INVALID_ID_STR
            var menuId = DEFAULT_INVALID_ID_STR
            var optionId = DEFAULT_INVALID_ID_STR
            var playlistId = ""
            var seriesId = DEFAULT_INVALID_ID_STR
            var seasonId = DEFAULT_INVALID_ID_STR

            if (null == this.intent) {
                if (null != remoteMessage) {
                    // toLong throws NumberFormatException on a non-numeric timestamp; an absent
                    // one keeps the current time.
                    this.remoteMessage?.data?.let { timestamp = it[TIMESTAMP]?.toLong() ?: timestamp }
                    action = this.remoteMessage?.data?.get(ACTION) ?: action
                    assetType = this.remoteMessage?.data?.get(ASSET_TYPE) ?: assetType
                    assetId = this.remoteMessage?.data?.get(ASSET_ID) ?: assetId
                    streamId = this.remoteMessage?.data?.get(STREAM_ID) ?: streamId
                    menuId = this.remoteMessage?.data?.get(MENU_ID) ?: menuId
                    optionId = this.remoteMessage?.data?.get(OPTION_ID) ?: optionId
                    playlistId = this.remoteMessage?.data?.get(PLAYLIST_ID) ?: playlistId
                    seriesId = this.remoteMessage?.data?.get(SERIES_ID) ?: seriesId
                    seasonId = this.remoteMessage?.data?.get(SEASON_ID) ?: seasonId
                    // toBoolean is true only for "true" in any letter case, so "1" or "yes" gives
                    // false.
                    isLive = this.remoteMessage?.data?.get(IS_LIVE)?.toBoolean() ?: isLive
                } else if (!this.useCustomData) {
                    assetId = DEFAULT_INVALID_ID_STR
                    action = ""
                    assetType = ""
                    isLive = false
                    streamId = DEFAULT_INVALID_ID_STR
                    menuId = DEFAULT_INVALID_ID_STR
                    optionId = DEFAULT_INVALID_ID_STR
                    playlistId = ""
                    seriesId = DEFAULT_INVALID_ID_STR
                    seasonId = DEFAULT_INVALID_ID_STR
                } else {
                    // Each unset field keeps its default; e.g. supplying only action
                    // "open_menu_option" and menuId "5" leaves assetId at the default and
                    // timestamp at now.
                    timestamp = this.timestamp ?: timestamp
                    assetId = this.assetId ?: assetId
                    action = this.action ?: action
                    assetType = this.assetType ?: assetType
                    isLive = this.isLive ?: isLive
                    streamId = this.streamId ?: streamId
                    menuId = this.menuId ?: menuId
                    optionId = this.optionId ?: optionId
                    playlistId = this.playlistId ?: playlistId
                    seriesId = this.seriesId ?: seriesId
                    seasonId = this.seasonId ?: seasonId
                }
            } else {
                // A universal-link intent carries only link data; all other fields return to
                // defaults, and the parsed link data replaces any stored by
                // init(UniversalLinkData).
                if (intent?.isUniversalLink() == true) {
                    universalLinkData = intent?.toUniversalLinkData()
                    assetId = DEFAULT_INVALID_ID_STR
                    action = ""
                    assetType = ""
                    isLive = false
                    streamId = DEFAULT_INVALID_ID_STR
                    menuId = DEFAULT_INVALID_ID_STR
                    optionId = DEFAULT_INVALID_ID_STR
                    playlistId = ""
                    seriesId = DEFAULT_INVALID_ID_STR
                    seasonId = DEFAULT_INVALID_ID_STR
                }

                else {
                    // Extras are read first; getLong and getBoolean return primitives, so their
                    // fallback applies only when the intent has no extras at all.
                    timestamp = intent?.extras?.getLong(TIMESTAMP) ?: timestamp
                    assetId = intent?.extras?.getString(ASSET_ID) ?: assetId
                    isLive = intent?.extras?.getBoolean(IS_LIVE) ?: isLive
                    action = intent?.extras?.getString(ACTION) ?: action
                    assetType = intent?.extras?.getString(ASSET_TYPE) ?: assetType
                    streamId = intent?.extras?.getString(STREAM_ID) ?: streamId
                    menuId = intent?.extras?.getString(MENU_ID) ?: menuId
                    optionId = intent?.extras?.getString(OPTION_ID) ?: optionId
                    playlistId = intent?.extras?.getString(PLAYLIST_ID) ?: playlistId
                    seriesId = intent?.extras?.getString(SERIES_ID) ?: seriesId
                    seasonId = intent?.extras?.getString(SEASON_ID) ?: seasonId

                    // Query parameters on the intent's data URI then override the extras field by
                    // field; e.g. extras asset_id "10" and a URI with asset_id=20 yield "20".
                    if (intent?.data?.queryParameterNames?.isNotEmpty() == true) {
                        assetId = intent?.data?.getQueryParameter(ASSET_ID) ?: assetId
                        isLive = intent?.extras?.getBoolean(IS_LIVE) ?: isLive
                        action = intent?.data?.getQueryParameter(ACTION) ?: action
                        assetType = intent?.data?.getQueryParameter(ASSET_TYPE) ?: assetType
                        streamId = intent?.data?.getQueryParameter(STREAM_ID) ?: streamId
                        menuId = intent?.data?.getQueryParameter(MENU_ID) ?: menuId
                        optionId = intent?.data?.getQueryParameter(OPTION_ID) ?: optionId
                        playlistId = intent?.data?.getQueryParameter(PLAYLIST_ID) ?: playlistId
                        seriesId = intent?.data?.getQueryParameter(SERIES_ID) ?: seriesId
                        seasonId = intent?.data?.getQueryParameter(SEASON_ID) ?: seasonId
                    }
                }
            }

            // The resolved values go to whichever Factory the builder was given, so the response
            // type can be swapped without touching the resolution above.
            return factory.create(
                timestamp,
                universalLinkData,
                assetId,
                action,
                assetType,
                isLive,
                streamId,
                menuId,
                optionId,
                playlistId,
                seriesId,
                seasonId
            )
        }
    }

    /**
     * Receives fully resolved values; only universalLinkData may be null.
     */
    interface Factory {
        fun create(
            timestamp: Long,
            universalLinkData: UniversalLinkData?,
            assetId: String,
            action: String,
            assetType: String,
            isLive: Boolean,
            streamId: String,
            menuId: String,
            optionId: String,
            playlistId: String,
            seriesId: String,
            seasonId: String
        ): NotificationResponse
    }

    /**
     * Passes the arguments straight to the primary constructor in the same order; this is the
     * factory behind defaultBuilder.
     */
    private class DefaultNotificationFactory : Factory {
        override fun create(
            timestamp: Long,
            universalLinkData: UniversalLinkData?,
            assetId: String,
            action: String,
            assetType: String,
            isLive: Boolean,
            streamId: String,
            menuId: String,
            optionId: String,
            playlistId: String,
            seriesId: String,
            seasonId: String
        ) = NotificationResponse(
            timestamp,
            universalLinkData,
            assetId,
            action,
            assetType,
            isLive,
            streamId,
            menuId,
            optionId,
            playlistId,
            seriesId,
            seasonId
        )
    }
}
