/*
 * Models a video playback description read from JSON, with field names taken from Gson
 * @SerializedName, and marked @Parcel so its wrapper classes can copy it through Parcels. The
 * createPlayVideoParams overloads accept either a Contents item or explicit values and all end in
 * one builder call. That call combines this object's id, url, DRM, provider account data, ad
 * config value and ad targeting parameters into AbstractVideoParams. AdTargetingParameter turns a
 * raw value, possibly a braced placeholder, into a concrete value using AdTargetingData fetched
 * lazily from BasePresenter. The wrappers access fields by name, so renaming a property here must
 * be matched there.
 */
package uk.brinerix.template.models.dto

import app.media2.AssetContainer
import app.media2.BrightcoveAccountData
import app.media2.VideoInfoDrm
import app.offlinevideo.AbstractVideoParams
import java.util.Locale
import java.util.regex.Pattern
import org.parceler.Parcel
import player.BasePresenter
import uk.brinerix.template.models.custom.AdTargetingData
import app.utils.ListUtils

@Parcel
class VideoInfo {
    @com.google.gson.annotations.SerializedName("ads")
    var ads: Ads? = null
    @com.google.gson.annotations.SerializedName("drm")
    var drm: Drm? = null
    @com.google.gson.annotations.SerializedName("format")
    var format: String? = null
    @com.google.gson.annotations.SerializedName("id")
    var id: String? = null
    /**
     * A non-null Int defaulting to 0, so a missing JSON key and an explicit 0 look the same.
     */
    @com.google.gson.annotations.SerializedName("live")
    var live: Int = 0
    @com.google.gson.annotations.SerializedName("MIMEType")
    var mimetype: String? = null
    @com.google.gson.annotations.SerializedName("name")
    var name: String? = null
    /**
     * Read from the JSON key playback_query_parameters. It reuses Ads.AdDynamicPropertiesItem and
     * is the second place adConfigValue looks.
     */
    @com.google.gson.annotations.SerializedName("playback_query_parameters")
    var parameters: List<Ads.AdDynamicPropertiesItem>? = null
    @com.google.gson.annotations.SerializedName("video_provider_details")
    var provider: VideoProviderDetails? = null
    @com.google.gson.annotations.SerializedName("slug")
    var slug: String? = null
    @com.google.gson.annotations.SerializedName("type")
    var type: String? = null
    @com.google.gson.annotations.SerializedName("url")
    var url: String? = null

    /**
     * Looks up AD_CONFIG_KEY case-insensitively, first in ads.parameters and then in the top-level
     * parameters. An empty string counts as absent at both levels, and the result is null when
     * neither list has a non-empty value. Example: if ads.parameters holds AD_CONFIG_ID with value
     * "" and parameters holds ad_config_id with value "x", the result is "x".
     */
    private val adConfigValue: String?
        get() {
            val adsParameter = Ads.AdDynamicPropertiesItem.getValueFromListOrDefault(ads?.parameters, AD_CONFIG_KEY, "")
            if (adsParameter.isNotEmpty()) {
                return adsParameter
            }

            val result = Ads.AdDynamicPropertiesItem.getValueFromListOrDefault(parameters, AD_CONFIG_KEY, "")
            return result.ifEmpty { null }

        }

    /**
     * Wraps the content in a single AssetContainer, or passes an empty list when content is null,
     * and then delegates.
     */
    fun createPlayVideoParams(seekTime: Long, content: Contents?): AbstractVideoParams? {
        val assetContainerList: MutableList<AssetContainer> = ArrayList()
        if (content != null) {
            assetContainerList.add(AssetContainer.builder.setContent(content).build())
        }
        return createPlayVideoParams(seekTime, content, assetContainerList)
    }

    /**
     * Takes the asset name, id, playlist, download flag and three image URLs from content. With
     * null content all of these stay null and the download flag stays false.
     */
    fun createPlayVideoParams(seekTime: Long, content: Contents?, assetContainerList: List<AssetContainer>?): AbstractVideoParams? {
        var assetId: String? = null
        var assetName: String? = null
        var playlistId: String? = null
        var isDownloadableItem = false
        var castImageUrl: String? = null
        var portraitImageUrl: String? = null
        var landscapeImageUrl: String? = null

        if (content != null) {
            assetName = content.name
            // content.id is converted to text with toString before it becomes the asset id.
            assetId = content.id.toString()
            playlistId = content.playlistId
            isDownloadableItem = content.isDownload()
            castImageUrl = content.castImageUrl
            portraitImageUrl = content.posterImageUrl
            landscapeImageUrl = content.wideBannerImageUrl
        }

        return createPlayVideoParams(
            assetName,
            assetId,
            playlistId,
            seekTime,
            castImageUrl,
            isDownloadableItem,
            portraitImageUrl,
            landscapeImageUrl,
            assetContainerList
        )
    }

    /**
     * Behaves like the full overload with isDownloadableItem fixed to false.
     */
    fun createPlayVideoParams(
        assetName: String?, assetId: String?, playlistId: String?, seekTime: Long,
        castImageUrl: String?, portraitImageUrl: String?, landscapeImageUrl: String?,
        assetContainerList: List<AssetContainer>?
    ): AbstractVideoParams? {

        return createPlayVideoParams(
            assetName,
            assetId,
            playlistId,
            seekTime,
            castImageUrl,
            false,
            portraitImageUrl,
            landscapeImageUrl,
            assetContainerList
        )
    }

    fun createPlayVideoParams(
        assetName: String?, assetId: String?, playlistId: String?, seekTime: Long,
        castImageUrl: String?, isDownloadableItem: Boolean, portraitImageUrl: String?, landscapeImageUrl: String?,
        assetContainerList: List<AssetContainer>?
    ): AbstractVideoParams? {
        // The result is null when provider is null. When accountId and policyKey are both present,
        // they are used directly along with two null extra values. Otherwise
        // BrightcoveAccountInfo.matchAccountInfoOrDefault is given provider and its result is
        // converted.
        val accountAccountData: BrightcoveAccountData? =
            provider?.let {
                val accountId = it.accountId
                val policyKey = it.policyKey
                if(accountId != null && policyKey != null){
                    BrightcoveAccountData.builder
                        .set(
                            accountId,
                            policyKey,
                            null,
                            null
                        ).build()
                } else{
                    BrightcoveAccountInfo.matchAccountInfoOrDefault(provider).convertToBrightcoveAccountData()
                }
            }

        // The arguments are positional: asset name and id, this video's id, playlist, this url,
        // DRM, account data, ad config, ad targeting, seek time, images, download flag and assets,
        // with several slots passed as null. Any reordering must follow the builder's parameter
        // list.
        return AbstractVideoParams.getBuilder().create(
            assetName,
            assetId,
            id,
            playlistId,
            url,
            drm?.createVideoInfoDrm(),
            accountAccountData,
            adConfigValue,
            ads?.getPlayerAdTargetingParameters(),
            null,
            seekTime,
            castImageUrl,
            isDownloadableItem,
            null,
            null,
            null,
            portraitImageUrl,
            landscapeImageUrl,
            assetContainerList?.filterNotNull(),
            null
        ).build()
    }

    /**
     * Returns false for a null argument even when id is also null. Otherwise the comparison is
     * exact and case-sensitive.
     */
    fun isSameVideoId(videoId: String?): Boolean {
        return videoId != null && this.id == videoId
    }

    /**
     * Compares case-insensitively, and a null type yields false.
     */
    val isTrailer: Boolean
        get() = type.equals(TYPE_TRAILER, ignoreCase = true)

    @Parcel
    class Ads {
        @com.google.gson.annotations.SerializedName("ad_targeting_parameters")
        var adTargetingParameters: List<AdTargetingParameter>? = null
        @com.google.gson.annotations.SerializedName("parameters")
        var parameters: List<AdDynamicPropertiesItem>? = null
        @com.google.gson.annotations.SerializedName("type")
        var type: String? = null
        @com.google.gson.annotations.SerializedName("vast")
        var vast: List<Vast>? = null
        @com.google.gson.annotations.SerializedName("vmap")
        var vmap: String? = null

        // Each raw parameter is converted with createPlayerAdTargetingParameter through
        // ListUtils.mapNotNull, and then one entry is kept per name. Example: names a, b, a with
        // values 1, 2, 3 give [a=3, b=2]. All entries with a null name collapse into one.
        fun getPlayerAdTargetingParameters(): List<app.media2.AdTargetingParameter> {
            val adTargetingList: List<app.media2.AdTargetingParameter> =
                ListUtils.mapNotNull(adTargetingParameters) { obj -> obj.createPlayerAdTargetingParameter() }

            // keeps only the last parameter for each name, in first-seen order
            return adTargetingList.associateBy { it.name }.values.toList()
        }

        // Each of these returns the first raw parameter whose matching getter is non-null. That
        // happens when its mValue contains the getter's key text, such as APP_ID for
        // appIdAdTargetingParameter.
        val appIdAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.appId }
        val deviceIdAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.deviceId }
        val deviceIdTypeAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.deviceIdType }
        val localeAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.locale }
        val manufacturerAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.manufacturer }
        val modelAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.model }
        val oSAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.os }
        val platformAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.platform }
        val sessionIdAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.sessionId }
        val isLimitedAdTargetingAdTargetingParameter: AdTargetingParameter?
            get() = getAdTargetingParameter { it.isLimitedAdTargeting }

        // Returns null when the list is null or when no element gives a non-null selector result.
        private fun <T> getAdTargetingParameter(selector: (AdTargetingParameter) -> T?): AdTargetingParameter? {
            return adTargetingParameters?.firstOrNull { selector(it) != null }
        }

        @Parcel
        class AdDynamicPropertiesItem {
            var name: String? = null

            var value: String? = null

            companion object {
                /**
                 * Matches name case-insensitively and returns the value of the first match, which
                 * may itself be null.
                 */
                private fun getValueFromList(parameters: List<AdDynamicPropertiesItem>?, key: String): String? {
                    return parameters?.firstOrNull { it.name.equals(key, ignoreCase = true) }?.value
                }

                /**
                 * Falls back to defaultValue both when no item matches and when the matching
                 * item's value is null.
                 */
                fun getValueFromListOrDefault(parameters: List<AdDynamicPropertiesItem>?, key: String, defaultValue: String): String {
                    return getValueFromList(parameters, key) ?: defaultValue
                }
            }
        }
    }

    @Parcel
    class Vast {
        /**
         * Read from the JSON key timeOffset and kept as text without parsing.
         */
        @com.google.gson.annotations.SerializedName("timeOffset")
        var timeoffset: String? = null

        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null
    }

    @Parcel
    class AdTargetingParameter {

        @Transient
        private var adTargetingData: AdTargetingData? = null

        @com.google.gson.annotations.SerializedName("name")
        var name: String? = null

        /**
         * Holds the raw JSON value. The value property resolves it when it is a braced
         * placeholder, and the Parcel wrapper stores this field unchanged.
         */
        @com.google.gson.annotations.SerializedName("value")
        private var mValue: String? = null

        /**
         * The order decides which resolved value wins in the value getter. Each entry is non-null
         * only when mValue mentions that entry's key.
         */
        private val listOfKnownValues: List<String?>
            get() = listOf(platform, os, manufacturer, model, appId, locale, deviceId, deviceIdType, isLimitedAdTargeting, sessionId)

        /**
         * Calls every resolving getter, so building one player parameter may fetch AdTargetingData
         * from BasePresenter.
         */
        fun createPlayerAdTargetingParameter(): app.media2.AdTargetingParameter {
            return app.media2.AdTargetingParameter.getBuilder()
                .set(
                    name,
                    value,
                    sessionId,
                    deviceId,
                    deviceIdType,
                    isLimitedAdTargeting,
                    platform,
                    os,
                    manufacturer,
                    model,
                    appId,
                    locale
                ).build()
        }

        /**
         * Caches the presenter's data once it returns something non-null. While the presenter
         * returns null, each call asks it again.
         */
        fun getAdTargetingData(): AdTargetingData? {
            if (adTargetingData == null) {
                adTargetingData = BasePresenter.getInstance().adTargetingData
            }
            return adTargetingData
        }

        /**
         * This getter and the ones below through sessionId use plain let rather than ?.let, so
         * getValue still runs when there is no AdTargetingData. A non-dynamic mValue containing
         * APP_ID is then returned as is, and a dynamic one yields null.
         */
        val appId: String?
            get() = getAdTargetingData()?.appId.let {
                getValue("APP_ID", it)
            }

        val deviceId: String?
            get() = getAdTargetingData()?.deviceId.let {
                getValue("RDID", it)
            }

        val deviceIdType: String?
            get() = getAdTargetingData()?.deviceIdType.let {
                getValue("IDTYPE", it)
            }

        val locale: String?
            get() = getAdTargetingData()?.locale.let {
                getValue("LOCALE", it)
            }

        val manufacturer: String?
            get() = getAdTargetingData()?.manufacturer.let {
                getValue("MFGR", it)
            }

        val model: String?
            get() = getAdTargetingData()?.model.let {
                getValue("MODEL", it)
            }

        val os: String?
            get() = getAdTargetingData()?.os.let {
                getValue("OS", it)
            }

        /**
         * Uses the data's plataform property for the PLATFORM key.
         */
        val platform: String?
            get() = getAdTargetingData()?.plataform.let {
                getValue("PLATFORM", it)
            }

        val sessionId: String?
            get() = getAdTargetingData()?.sessionId.let {
                getValue("SID", it)
            }

        // a dynamic value resolves to the first known value that is set
        var value: String?
            get() {
                // Example: with mValue "{RDID}" and data.deviceId "abc", platform through locale
                // return null because mValue lacks their keys, deviceId returns "abc", and so
                // value is "abc". Text that is not dynamic is returned unchanged.
                return if (isDynamicValue) {
                    listOfKnownValues.firstOrNull { !it.isNullOrEmpty() }
                } else {
                    mValue
                }
            }
            set(value) {
                // Stores the raw text, and a braced value set here is resolved on the next read.
                mValue = value
            }

        val isLimitedAdTargeting: String?
            get() {
                // Unlike the other getters this one uses ?.let, so when the data or the flag is
                // null it returns null even for a non-dynamic mValue. The Boolean is mapped to "1"
                // or "0".
                return getAdTargetingData()?.isLimitedAdTargeting?.let {
                    getValue("IS_LAT", if (it) "1" else "0")
                }
            }

        /**
         * Replaces the lazily fetched data. Passing null makes the next getAdTargetingData call
         * ask the presenter again.
         */
        fun setAdTargetingData(adTargetingData: AdTargetingData?) {
            this.adTargetingData = adTargetingData
        }

        /**
         * Returns null unless mValue contains key, with both lowercased in the default locale
         * before comparing. On a match it returns dynamicValue for a braced mValue and mValue
         * itself otherwise. Example: mValue "os_version" with key OS returns "os_version".
         */
        private fun getValue(key: String, dynamicValue: String?): String? {
            val mValue = this.mValue
            return if (mValue != null && mValue.lowercase(Locale.getDefault())
                    .contains(key.lowercase(Locale.getDefault()))
            ) {
                if (isDynamicValue) {
                    dynamicValue
                } else {
                    mValue
                }
            } else null
        }

        /**
         * The whole string must match: "{X}" and "{a b}" qualify, while "{}", "x{y}" and a null
         * mValue (treated as empty) do not.
         */
        private val isDynamicValue: Boolean
            get() = Pattern.matches("\\{(.)+\\}", mValue ?: "")
    }

    @Parcel
    class Drm {
        @com.google.gson.annotations.SerializedName("data")
        var data: Data? = null

        @com.google.gson.annotations.SerializedName("type")
        var type: String? = null

        @com.google.gson.annotations.SerializedName("url")
        var url: String? = null

        /**
         * Passes type and url from Drm, plus drmserverurl and contentKey from data. When data is
         * null, those two values are null.
         */
        fun createVideoInfoDrm(): VideoInfoDrm {
            return VideoInfoDrm.builder
                .set(
                    type,
                    url,
                    drmserverurl,
                    contentKey

                ).build()
        }

        private val contentKey: String?
            get() = data?.contentKey

        private val drmserverurl: String?
            get() = data?.drmserverurl
    }

    @Parcel
    class Data {
        @com.google.gson.annotations.SerializedName("asset")
        var asset: String? = null

        @com.google.gson.annotations.SerializedName("certificate")
        var certificate: String? = null

        @com.google.gson.annotations.SerializedName("content_key")
        var contentKey: String? = null

        @com.google.gson.annotations.SerializedName("cpName")
        var cpname: String? = null

        @com.google.gson.annotations.SerializedName("custom_data")
        var customData: String? = null

        @com.google.gson.annotations.SerializedName("drmAckServerURL")
        var drmackserverurl: String? = null

        @com.google.gson.annotations.SerializedName("drmServerURL")
        var drmserverurl: String? = null

        /**
         * A non-null Int defaulting to 0, and parcelled as a primitive int.
         */
        @com.google.gson.annotations.SerializedName("heartbeatPeriod")
        var heartbeatperiod: Int = 0

        @com.google.gson.annotations.SerializedName("heartbeatURL")
        var heartbeaturl: String? = null

        @com.google.gson.annotations.SerializedName("license_url")
        var licenseUrl: String? = null

        @com.google.gson.annotations.SerializedName("portalID")
        var portalid: String? = null

        @com.google.gson.annotations.SerializedName("streamID")
        var streamid: String? = null

        @com.google.gson.annotations.SerializedName("userData")
        var userdata: String? = null

        @com.google.gson.annotations.SerializedName("vcas")
        var vcas: String? = null
    }

    @Parcel
    class VideoProviderDetails {
        @com.google.gson.annotations.SerializedName("account_id")
        var accountId: String? = null

        @com.google.gson.annotations.SerializedName("client_id")
        var clientId: String? = null

        @com.google.gson.annotations.SerializedName("policy_key")
        var policyKey: String? = null

        var name: String? = null
    }

    companion object {
        /**
         * adConfigValue looks this key up case-insensitively in both parameter lists.
         */
        const val AD_CONFIG_KEY = "ad_config_id"

        const val TYPE_DOWNLOAD = "download"
        const val TYPE_LIVE = "live"
        const val TYPE_STREAM = "stream"
        /**
         * isTrailer compares type with this value case-insensitively.
         */
        const val TYPE_TRAILER = "trailer"
    }

}
