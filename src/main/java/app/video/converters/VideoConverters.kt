package app.video.converters

import android.net.Uri
import android.util.Pair
import app.catalog.ImageProperties
import app.media2.AdTargetingParameter
import app.media2.AssetContainer
import app.media2.BrightcoveAccountData
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.VideoInfoDrm
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.model.Video
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Room converters for the video tables: objects are stored as Gson text and dates as epoch
 * milliseconds. Null goes in and comes out as null.
 */
object VideoConverters {
    // A uri (a caption source's) is stored as its text.
    private val gson = GsonBuilder().registerTypeHierarchyAdapter(Uri::class.java, JsonSerializer<Uri> { uri, _, _ -> JsonPrimitive(uri.toString()) }).create()

    fun accountDataToString(value: BrightcoveAccountData?): String? = value?.let { gson.toJson(it) }

    fun stringToAccountData(value: String?): BrightcoveAccountData? =
        value?.let { gson.fromJson(it, BrightcoveAccountData::class.java) }

    fun videoDrmToString(value: VideoInfoDrm?): String? = value?.let { gson.toJson(it) }

    fun stringToVideoDrm(value: String?): VideoInfoDrm? = value?.let { gson.fromJson(it, VideoInfoDrm::class.java) }

    fun adTargetingParametersToString(value: List<AdTargetingParameter>?): String? = value?.let { gson.toJson(it) }

    fun stringToAdTargetingParameters(value: String?): List<AdTargetingParameter>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<AdTargetingParameter>>() {}.type) }

    fun imagePropertiesToString(value: ImageProperties?): String? = value?.let { gson.toJson(it) }

    fun stringToImageProperties(value: String?): ImageProperties? =
        value?.let { gson.fromJson(it, ImageProperties::class.java) }

    fun assetContainerListToString(value: List<AssetContainer>?): String? = value?.let { gson.toJson(it) }

    fun stringToAssetContainerList(value: String?): List<AssetContainer>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<AssetContainer>>() {}.type) }

    fun previewThumbnailToString(value: PreviewThumbnailDataSourceCollection?): String? = value?.let { gson.toJson(it) }

    fun stringToPreviewThumbnail(value: String?): PreviewThumbnailDataSourceCollection? =
        value?.let { gson.fromJson(it, PreviewThumbnailDataSourceCollection::class.java) }

    fun dateToString(value: Date?): String? = value?.time?.toString()

    fun stringToDate(value: String?): Date? = value?.toLongOrNull()?.let { Date(it) }

    @JvmStatic
    fun fromDate(value: Date?): String? = dateToString(value)

    @JvmStatic
    fun toDate(value: String?): Date? = stringToDate(value)

    @JvmStatic
    fun fromVideo(value: Video?): String? = value?.let { gson.toJson(it) }

    // The caption sources come back as maps: they are made the player's pairs of uri and caption format again.
    @JvmStatic
    fun toVideo(value: String?): Video? = value?.let { gson.fromJson(it, Video::class.java) }?.apply {
        (properties[Video.Fields.CAPTION_SOURCES] as? List<*>)?.let { sources ->
            properties[Video.Fields.CAPTION_SOURCES] = sources.map { (it as Map<*, *>).let { pair ->
                Pair(Uri.parse(pair["first"] as String), gson.fromJson(gson.toJsonTree(pair["second"]), BrightcoveCaptionFormat::class.java)) } }
        }
    }
}
