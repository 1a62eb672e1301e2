/*
 * Room type converters that persist several response DTOs as JSON text through one lazily created
 * Gson. Each DTO has a small object that extends BaseGsonConverter and supplies only its Class.
 * The annotated @JvmStatic functions on Converters delegate to those objects, one to-string and
 * one from-string per type. ObjectToAssetContainerConverter handles a value of any type by storing
 * its runtime class name next to its JSON, so the object can later be rebuilt by reflection.
 */
package uk.brinerix.template.models.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import uk.brinerix.template.models.custom.AssetContainer
import uk.brinerix.template.models.dto.AccountAssetInfoResponse
import uk.brinerix.template.models.dto.AccountEpisodesInfoResponse
import uk.brinerix.template.models.dto.AgeRating
import uk.brinerix.template.models.dto.AssetEntitlementResponse
import uk.brinerix.template.models.dto.AssetResponse
import uk.brinerix.template.models.dto.Contents
import uk.brinerix.template.models.dto.LiveEventStatusResponse

object Converters {

    /**
     * Shared by the base class's default argument and the container converter, and created on
     * first use.
     */
    private val gsonInstance: Gson by lazy { Gson() }

    /**
     * Subclasses provide only the target class, and a different Gson can be passed through the
     * constructor.
     */
    abstract class BaseGsonConverter<T>(val gson: Gson = gsonInstance) {
        abstract val convertObjectClass: Class<T>

        /**
         * A null object gives null rather than the text "null", so Room writes SQL NULL for the
         * column.
         */
        fun objectToString(mObject: T?): String? {
            return mObject?.let { gson.toJson(it) }
        }

        /**
         * Parses with the subclass's class, and malformed JSON makes Gson throw a
         * JsonSyntaxException.
         */
        fun stringToObject(data: String?): T {
            return gson.fromJson(data, convertObjectClass)
        }
    }

    /**
     * Each DTO converter below follows this pattern, and only the Class it returns differs.
     */
    object AssetEntitlementResponseConverter: BaseGsonConverter<AssetEntitlementResponse>() {
        override val convertObjectClass: Class<AssetEntitlementResponse> by lazy { AssetEntitlementResponse::class.java }
    }

    object AssetResponseConverter: BaseGsonConverter<AssetResponse>() {
        override val convertObjectClass: Class<AssetResponse> by lazy { AssetResponse::class.java }
    }

    object ContentsConverter: BaseGsonConverter<Contents>() {
        override val convertObjectClass: Class<Contents> by lazy { Contents::class.java }
    }

    object AccountAssetInfoResponseConverter: BaseGsonConverter<AccountAssetInfoResponse>() {
        override val convertObjectClass: Class<AccountAssetInfoResponse> by lazy { AccountAssetInfoResponse::class.java }
    }

    object AccountEpisodesInfoResponseConverter: BaseGsonConverter<AccountEpisodesInfoResponse>() {
        override val convertObjectClass: Class<AccountEpisodesInfoResponse> by lazy { AccountEpisodesInfoResponse::class.java }
    }

    object LiveEventStatusResponseConverter: BaseGsonConverter<LiveEventStatusResponse>() {
        override val convertObjectClass: Class<LiveEventStatusResponse> by lazy { LiveEventStatusResponse::class.java }
    }

    object AgeRatingConverter: BaseGsonConverter<AgeRating>() {
        override val convertObjectClass: Class<AgeRating> by lazy { AgeRating::class.java }
    }

    /**
     * Converts between any object and an AssetContainer that holds the class name and the JSON.
     */
    object ObjectToAssetContainerConverter {
        /**
         * Class.forName loads the name that was recorded at save time. If that class has been
         * renamed or moved, the lookup fails, the error is printed and null is returned. Only
         * ClassNotFoundException is caught, so a JSON parse error still propagates. The cast to T
         * is unchecked, so a wrong T only fails later, where the result is used.
         */
        fun <T> assetContainerToAssetObject(container: AssetContainer?): T? {
            return container?.let {
                try {
                    gsonInstance.fromJson(
                        container.assetString,
                        Class.forName(container.className) as Class<T>
                    )
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                    null
                }
            }
        }

        /**
         * Uses the runtime class rather than the declared one. For example, a value typed as Any
         * that holds an AssetResponse records "uk.brinerix.template.models.dto.AssetResponse".
         */
        fun <T> assetObjectToAssetContainer(content: T?): AssetContainer? {
            return content?.let {
                AssetContainer(
                    content.javaClass.name, gsonInstance.toJson(content)
                )
            }
        }
    }

    /**
     * The to-string converters that follow return null for null input.
     */
    @TypeConverter
    @JvmStatic
    fun accountAssetInfoResponseToString(value: AccountAssetInfoResponse?): String? =
        AccountAssetInfoResponseConverter.objectToString(value)

    @TypeConverter
    @JvmStatic
    fun accountEpisodesInfoResponseToString(value: AccountEpisodesInfoResponse?): String? =
        AccountEpisodesInfoResponseConverter.objectToString(value)

    @TypeConverter
    @JvmStatic
    fun ageRatingToString(value: AgeRating?): String? =
        AgeRatingConverter.objectToString(value)

    /**
     * Generic entry points that hand straight to the container converter.
     */
    @TypeConverter
    @JvmStatic
    fun <T>assetObjectToAssetContainer(value: T): AssetContainer? =
        ObjectToAssetContainerConverter.assetObjectToAssetContainer(value)

    @TypeConverter
    @JvmStatic
    fun <T>assetContainerToAssetObject(value: AssetContainer?): T? =
        ObjectToAssetContainerConverter.assetContainerToAssetObject(value)

    @TypeConverter
    @JvmStatic
    fun assetEntitlementResponseToString(value: AssetEntitlementResponse?): String? =
        AssetEntitlementResponseConverter.objectToString(value)

    @TypeConverter
    @JvmStatic
    fun assetResponseToString(value: AssetResponse?): String? =
        AssetResponseConverter.objectToString(value)

    @TypeConverter
    @JvmStatic
    fun contentsToString(value: Contents?): String? =
        ContentsConverter.objectToString(value)

    @TypeConverter
    @JvmStatic
    fun liveEventStatusResponseToString(value: LiveEventStatusResponse?): String? =
        LiveEventStatusResponseConverter.objectToString(value)

    /**
     * The from-string converters that follow parse through each DTO's converter object.
     */
    @TypeConverter
    @JvmStatic
    fun stringToAccountAssetInfoResponse(value: String?): AccountAssetInfoResponse =
        AccountAssetInfoResponseConverter.stringToObject(value)

    @TypeConverter
    @JvmStatic
    fun stringToAccountEpisodesInfoResponse(value: String?): AccountEpisodesInfoResponse =
        AccountEpisodesInfoResponseConverter.stringToObject(value)

    @TypeConverter
    @JvmStatic
    fun stringToAgeRating(value: String?): AgeRating =
        AgeRatingConverter.stringToObject(value)

    @TypeConverter
    @JvmStatic
    fun stringToAssetEntitlementResponse(value: String?): AssetEntitlementResponse =
        AssetEntitlementResponseConverter.stringToObject(value)

    @TypeConverter
    @JvmStatic
    fun stringToAssetResponse(value: String?): AssetResponse =
        AssetResponseConverter.stringToObject(value)

    @TypeConverter
    @JvmStatic
    fun stringToContents(value: String?): Contents =
        ContentsConverter.stringToObject(value)

    @TypeConverter
    @JvmStatic
    fun stringToLiveEventStatusResponse(value: String?): LiveEventStatusResponse =
        LiveEventStatusResponseConverter.stringToObject(value)

}
