/*
 * Holds one content item as Gson maps it from JSON, and adds the values derived from it, such as
 * the item's kind from the type string, stream choice, product groups, bookmark percentage, event
 * times and the metadata line. Times come from eventStart in seconds and length in minutes.
 * Streams, store products, cast and ratings are searched on each call, so results follow the
 * current field values. Several checks read global state from the BasePresenter instance, such as
 * profile features, app settings, default language and the parental-rating switch. The metadata
 * builders split a " | " template into parts, fill each part from a map of allowed values and drop
 * the parts that have no value.
 */
package uk.brinerix.template.models.dto

import app.bookmark.EndOfContentChecker
import app.extensions.ResourceUtils
import app.extensions.filterSchedulingsAt
import app.media2.PlaylistItemData
import app.offlinevideo.AbstractVideoParams
import com.google.common.base.CaseFormat
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import player.BasePresenter
import app.utils.DateTimeUtils
import app.utils.ListUtils
import tv.telequebec.R
import uk.brinerix.template.App
import uk.brinerix.template.models.custom.LiveEventReminder
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

@Parcel
class Contents : PlaylistItemData() {

    @SerializedName("id")
    var id: Int = 0
    /**
     * The accessors only pass the backing field through, and the default is an empty string.
     */
    @SerializedName("name")
    override var name: String = ""
        get() = field
        set(value) {
            field = value
        }
    @SerializedName("original_name")
    var originalName: String? = null
    @SerializedName("subtitle")
    var subtitle: String? = null

    @SerializedName("short_description")
    var shortDescription: String? = null
    @SerializedName("long_description")
    var longDescription: String? = null

    @SerializedName("production_year")
    var productionYear: Int = 0
    @SerializedName("rating")
    var rating: Int = 0
    /**
     * length is in minutes: eventEnd converts it with MINUTES.toSeconds, and getBookmarkPercentage
     * divides a seconds bookmark by 60 before comparing it with length.
     */
    @SerializedName("length")
    var length: Int = 0
    @SerializedName("production_country")
    var productionCountry: String? = null
    /**
     * Gson fills type from either the type key or the asset_type key. This string, compared
     * ignoring case, decides which of isChannel, isSeries and the similar checks succeeds.
     */
    @SerializedName(value = "type", alternate = arrayOf("asset_type"))
    var type: String? = null
    /**
     * Kept private and read through getAgeRating, which replaces null with an empty list; the
     * parcel helper still reaches it by name.
     */
    @SerializedName("age_rating")
    private var ageRating: List<AgeRating>? = null
    @SerializedName("slug")
    var slug: String? = null
    @SerializedName("video_provider")
    var videoProvider: VideoProvider? = null
    /**
     * Gson skips transient fields by default, and the parcel helper does not list this one, so it
     * holds only what is set on this object in memory.
     */
    @Transient
    var downloadExpiration: Long = 0

    @SerializedName("seo")
    var seo: Seo? = null

    /**
     * The getter returns the stored image only when its imageUrl is non-empty. Otherwise it builds
     * a new Image from images.banner on tablets or images.poster elsewhere, or a blank Image when
     * that URL is null or empty. For example, an empty stored URL on a tablet with banner b.jpg
     * yields Image("b.jpg"). The fallback object is new on each read, so changes made to it are
     * not kept.
     */
    @SerializedName("image")
    var image: Image = Image()
        get() {
            if (field.imageUrl.isNotEmpty()) {
                return field
            } else {
                val imageUrl = if (App.isTablet) images.banner?.url else images.poster?.url
                return if (imageUrl != null && imageUrl.isNotEmpty()) {
                    Image(imageUrl)
                } else {
                    Image()
                }
            }
        }

    @SerializedName("images")
    var images: Images = Images()

    @SerializedName("seasons")
    var seasons: List<Season>? = null

    @SerializedName("cast")
    var cast: Cast? = null

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("playlist_id")
    var playlistId: String? = null

    @SerializedName("genres")
    var genres: List<Genres>? = null

    /**
     * The full schedule as received; the public scheduling getter only ever returns a filtered
     * copy of it.
     */
    @SerializedName("scheduling")
    private var mScheduling: MutableList<Scheduling> = ArrayList()

    /**
     * Keeps the entries that filterSchedulingsAt selects for the given calendar and returns them
     * as a new mutable list, so editing the result leaves mScheduling unchanged.
     */
    fun getSchedulingByDay(calendar: Calendar): MutableList<Scheduling> {
        return mScheduling.filterSchedulingsAt(calendar).toMutableList()
    }

    /**
     * Getting returns only the entries selected for the current moment, while setting replaces the
     * whole stored list, so reading straight after a set can return fewer items than were set.
     */
    var scheduling: MutableList<Scheduling>
        get() { return getSchedulingByDay(Calendar.getInstance()) }
        set(value) { mScheduling = value }

    /**
     * Clears and refills the current list object instead of replacing it, so a list handed in
     * earlier through the scheduling setter changes too. A null argument leaves the schedule
     * empty, and null entries are dropped.
     */
    fun updateScheduling(newScheduling: List<Scheduling>?) {
        mScheduling.clear()
        if (newScheduling != null) {
            mScheduling.addAll(newScheduling.filterNotNull().toMutableList())
        }
    }

    @SerializedName("countryCode")
    var countryCode: String? = null

    @SerializedName("season_number")
    var seasonNumber: Int = 0

    @SerializedName("series_id")
    var seriesId: String? = null

    @SerializedName("season_id")
    var seasonId: String? = null

    @SerializedName("season_name")
    var seasonName: String? = null

    @SerializedName("social_url")
    var socialUrl: String? = null

    @SerializedName("episode_number")
    var episodeNumber: Int = 0

    @SerializedName("series_name")
    var seriesName: String? = null

    @SerializedName("series_original_name")
    var seriesOriginalName: String? = null

    @SerializedName("season_original_name")
    var seasonOriginalName: String? = null

    @SerializedName("streams")
    var streams: List<VideoInfo>? = null

    @SerializedName("store_product_ids")
    var storeProductIds: List<StoreProductIds>? = null

    @SerializedName("channel_number")
    var channelNumber: String? = null

    /**
     * Another Contents nested inside this one, which the parcel helper reads and writes
     * recursively.
     */
    @SerializedName("series")
    var series: Contents? = null

    /**
     * Excluded from Gson and not listed by the parcel helper, so a JSON load or a parcel round
     * trip leaves it false.
     */
    @Transient
    var isFavourite: Boolean = false

    /**
     * Holds seconds, since eventStartCalendar multiplies it by 1000 to get milliseconds.
     */
    @SerializedName("event_start")
    var eventStart: Long = 0

    @SerializedName("account_asset_info")
    var accountAssetInfoResponse: AccountAssetInfoResponse? = null

    @SerializedName("account_episodes_info")
    var accountEpisodesInfoResponse: AccountEpisodesInfoResponse? = null

    @SerializedName("number_users_rated")
    var numberUsersRated: Int = 0

    @SerializedName("live_event_status_response")
    var liveEventStatusResponse: LiveEventStatusResponse? = null

    var selectedEpisodeAgeRating: List<AgeRating>? = null

    /**
     * True when any store product has productType free or avod, in any letter case. A null list,
     * or products whose productType is null, give false.
     */
    fun isFreeToPlay(): Boolean {
        return storeProductIds?.find {
            it.productType?.let { productType ->
                return@let (productType.equals("free", ignoreCase = true) || productType.equals("avod", ignoreCase = true))
            } ?: false
        } != null
    }

    /**
     * Matches by substring against the product type lowercased with the default locale, while the
     * argument is used as given, so callers pass it in lower case. For example, productType
     * SVOD_EXTRA matches svod but never SVOD. A null or empty argument returns false at once.
     */
    fun doesStoreProductIdContainsProductType(type: String?): Boolean {
        if (type.isNullOrEmpty()) return false
        storeProductIds?.forEach {
            if (it.productType?.lowercase(Locale.getDefault())?.contains(type) == true) {
                return true
            }
        }
        return false
    }

    /**
     * Same substring rule as doesStoreProductIdContainsProductType, applied to stream types; for
     * example, a stream typed Trailer_HD matches trailer.
     */
    fun doesStreamsContainsType(type: String?): Boolean {
        if (type.isNullOrEmpty()) return false
        streams?.forEach {
            if (it.type?.lowercase(Locale.getDefault())?.contains(type) == true) {
                return true
            }
        }
        return false
    }

    /**
     * The BasePresenter instance builds the reminders from this object on each call; nothing is
     * cached here.
     */
    fun getReminderList(): List<LiveEventReminder> {
        return BasePresenter.getInstance().buildReminders(this)
    }

    /**
     * Needs both the profile's favourites feature and the app-settings flag for this item's own
     * kind, and a missing profile or settings object counts as off. Kinds without a flag, such as
     * events and downloads, always give false.
     */
    fun isFavouritesActive(): Boolean {
        val enabledFavorites = BasePresenter.getInstance().appSettings?.enabledFavorites
        val profileFeatures = BasePresenter.getInstance().profileFeatures
        return profileFeatures?.isFavoritesActive == true && (
            enabledFavorites?.isSeriesFavoritesActive == true && isSeries() ||
            enabledFavorites?.isMoviesFavoritesActive == true && isMovie() ||
            enabledFavorites?.isSeasonsFavoritesActive == true && isSeason() ||
            enabledFavorites?.isEpisodesFavoritesActive == true && isEpisode() ||
            enabledFavorites?.isChannelFavoritesActive == true && isChannel())
    }

    /**
     * True once the current time is at or past eventStart plus ten minutes, so a start at 20:00
     * turns true from 20:10. It is checked against the device clock on every call.
     */
    fun isPendingMoreThan10MinutesToStartEvent(): Boolean {
        return eventStartCalendar.timeInMillis + TimeUnit.MINUTES.toMillis(10) <= System.currentTimeMillis()
    }

    /**
     * Same test with one hour, so a start at 20:00 turns true from 21:00.
     */
    fun isPendingMoreThan1HourToStartEvent(): Boolean {
        return eventStartCalendar.timeInMillis + TimeUnit.HOURS.toMillis(1) <= System.currentTimeMillis()
    }

    /**
     * True from the start instant onward, by the device clock.
     */
    fun hasEventStarted(): Boolean { return eventStartCalendar.timeInMillis <= System.currentTimeMillis() }

    /**
     * Each kind check compares type with one fixed word, ignoring case. A null type makes all of
     * them false, and one item matches at most one of them.
     */
    fun isChannel(): Boolean { return this.type != null && this.type.equals("channels", ignoreCase = true) }

    fun isSeason(): Boolean { return this.type != null && this.type.equals("seasons", ignoreCase = true) }

    fun isSeries(): Boolean { return this.type != null && this.type.equals("series", ignoreCase = true) }

    fun isEpisode(): Boolean { return this.type != null && this.type.equals("episodes", ignoreCase = true) }

    fun isEvent(): Boolean { return this.type != null && this.type.equals("events", ignoreCase = true) }

    fun isMovie(): Boolean { return this.type != null && this.type.equals("movies", ignoreCase = true) }

    /**
     * Any one of the three series-related kinds counts.
     */
    fun isSeriesRelatedAssetType(): Boolean { return isSeries() || isSeason() || isEpisode() }

    /**
     * Unlike getStreamFromType, this compares the stream type with trailer exactly, so a stream
     * typed Trailer is not found.
     */
    fun hasTrailer(): Boolean {
        return streams?.find { it.type == "trailer" } != null
    }

    /**
     * Passing null as the fallback means only a stream whose type equals the argument, ignoring
     * case, counts; the default stream is not used here.
     */
    fun checkStreamExisting(type: String?) : Boolean {
        return getStreamFromType(type, null) != null
    }

    /**
     * Prefers a stream whose type is the empty string and otherwise takes the first stream; with
     * no streams the result is null. The fallback is passed explicitly, so this call does not use
     * getStreamFromType's default, which is this method itself.
     */
    private fun getDefaultStream() : VideoInfo? {
        return getStreamFromType("", streams?.firstOrNull())
    }

    /**
     * Returns the first stream whose type equals the argument ignoring case, or else the fallback.
     * When the caller omits the fallback, getDefaultStream is evaluated before the search. A null
     * type matches nothing and returns the fallback; type HLS against streams typed hls and dash
     * returns the hls one.
     */
    fun getStreamFromType(type: String?, fallbackStream: VideoInfo? = getDefaultStream()) : VideoInfo? {
        return streams?.find{
            it.type?.equals(type, ignoreCase = true) == true
        } ?: fallbackStream
    }

    /**
     * Playback always uses the default stream rather than one chosen by type; with no streams the
     * result is null.
     */
    override fun createPlayVideoParams(seekTime: Long): AbstractVideoParams? {
        return getDefaultStream()?.createPlayVideoParams(seekTime, this)
    }

    /**
     * The playlist item id is the numeric id as text, so 42 becomes "42".
     */
    override fun getPlaylistItemId(): String {
        return id.toString()
    }

    /**
     * Declared inner, so each group keeps a reference to the Contents that built it.
     */
    inner class StoreProductIdsGroup(var productType: String?, var storeProductIdsList: List<StoreProductIds>)

    /**
     * Groups store products by their exact productType string, in first-seen order kept by the
     * LinkedHashMap. Products with a null type are skipped, and free or avod ones are left out
     * unless includeFreeStoreProductIds is true. Grouping is case-sensitive while the free test is
     * not, so svod and SVOD form two groups. Example: svod A, free B and svod C with false give
     * one group, svod [A, C].
     */
    fun getStoreProductIdsByProductTypeList(includeFreeStoreProductIds: Boolean): List<StoreProductIdsGroup> {
        val list = ArrayList<StoreProductIdsGroup>()
        val storeProductIdsMap = LinkedHashMap<String, ArrayList<StoreProductIds>>()
        storeProductIds?.forEach {
            it.productType?.let { productType ->
                val isFreeType = productType.equals("avod", ignoreCase = true) || productType.equals("free", ignoreCase = true)
                if (includeFreeStoreProductIds || !isFreeType) {
                    if (!storeProductIdsMap.containsKey(productType)) {
                        storeProductIdsMap[productType] = ArrayList()
                    }

                    storeProductIdsMap[productType]?.add(it)
                }
            }
        }

        storeProductIdsMap.forEach {
            list.add(StoreProductIdsGroup(it.key, it.value))
        }
        return list
    }

    fun areStoreProductsAvailable(): Boolean {
        return storeProductIds?.isNullOrEmpty()?.not() ?: false
    }

    /**
     * The bookmark is held in seconds and converted to milliseconds before the end check; a null
     * bookmark is never at the end.
     */
    fun isPlaybackTimeReachedStreamEnd(bookmark: Bookmark?): Boolean {
        return bookmark != null && EndOfContentChecker.isPlaybackNearEnd(TimeUnit.SECONDS.toMillis(bookmark.bookmark), this)
    }

    /**
     * Passes the value through unconverted, so it must already be in the unit the bookmark
     * overload converts its seconds to.
     */
    fun isPlaybackTimeReachedStreamEnd(playbackTime: Long?): Boolean {
        return EndOfContentChecker.isPlaybackNearEnd(playbackTime, this)
    }

    /**
     * Goes through the image getter, so it gets the banner or poster fallback when no image URL is
     * stored.
     */
    val castImageUrl: String?
        get() = image.imageUrl

    /**
     * Prefixes the episode number only when it is positive. For example, 3, ". " and Pilot give
     * "3. Pilot", while 0 gives just the name.
     */
    fun getEpisodeNumberAndName(divider: String): String {
        return if (episodeNumber > 0) {
            return "" + episodeNumber + divider + name
        } else name
    }

    fun getDetailsDescription(): String? {
        return shortDescription
    }

    fun getPlayerDescription(): String? {
        return shortDescription
    }

    fun getNotificationsDescription(): String? {
        return shortDescription
    }

    /**
     * Falls back to shortDescription when longDescription is null or empty.
     */
    val moreInfoDescription: String?
        get() {
            return if (longDescription.isNullOrEmpty()) {
                shortDescription
            } else {
                longDescription
            }
        }

    /**
     * A video marked ended, or a bookmark the end checker reports as near the end, gives 100.
     * Otherwise the bookmark in seconds is turned into minutes and divided by length, so 900 s
     * against 30 min gives 15 / 30 = 50. No bookmark (read as -1), a bookmark of 0 or a length of
     * 0 gives 0, unless the video is marked ended.
     */
    fun getBookmarkPercentage(bookmark: Bookmark?): Int {
        val playerBookmark = bookmark?.bookmark ?: -1L
        val isVideoEnded = bookmark?.isVideoEnded == true
        val isPlaybackTimeReachedStreamEnd = isPlaybackTimeReachedStreamEnd(bookmark)

        val durationTime = length.toFloat()

        val hasBookmark = playerBookmark > 0 && durationTime > 0 || isVideoEnded
        if (hasBookmark) {
            return if (isVideoEnded || isPlaybackTimeReachedStreamEnd) {
                100f.roundToInt()
            } else {
                (playerBookmark.toFloat() / 60 / durationTime  * 100).roundToInt() //Bookmark represent seconds, so we're converting seconds to minute format, to calculate correct percentage
            }
        }
        return 0
    }

    /**
     * Builds a new Calendar on each call from eventStart seconds times 1000, in the device's
     * default time zone.
     */
    val eventStartCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = eventStart * 1000
            return calendar
        }

    /**
     * eventEnd is eventStart plus length converted from minutes to seconds, multiplied by 1000
     * like eventStart.
     */
    val eventEndCalendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = eventEnd * 1000
            return calendar
        }

    /**
     * For eventStart 1000 and length 90, eventEnd is 1000 + 5400 = 6400 seconds.
     */
    private val eventEnd: Long
        get() = eventStart + TimeUnit.MINUTES.toSeconds(length.toLong())

    val wideBannerImageUrl: String?
        get() = images.wideBanner?.url

    val posterImageUrl: String?
        get() = images.poster?.url

    /**
     * A series whose own age rating list is empty uses selectedEpisodeAgeRating instead.
     * exportAgeRatingString then picks the entry for countryCode, else one for the presenter's
     * defaultLanguage2, else the first entry.
     */
    fun getAgeRatingForCountry(): String {
        var ageRating: List<AgeRating>? = getAgeRating()
        if (isSeries() && getAgeRating().isEmpty()) {
            ageRating = selectedEpisodeAgeRating
        }
        return Companion.exportAgeRatingString(ageRating, countryCode, BasePresenter.getInstance().defaultLanguage2)
    }

    /**
     * Never returns null; a missing list becomes a new empty list that is not stored.
     */
    fun getAgeRating(): List<AgeRating> {
        return ageRating ?: ArrayList()
    }

    fun setAgeRating(ageRating: List<AgeRating>?) {
        this.ageRating = ageRating
    }

    /**
     * Maps each person to their name; a null list gives an empty list.
     */
    private fun getListOfNames(peopleList: List<Person>?): List<String> {
        return peopleList?.map { it.name }?.toMutableList() ?: ArrayList()
    }

    /**
     * Like the getters after it, this reads the matching cast list on each call and returns names
     * only, or an empty list when cast or the list is null.
     */
    val actors: List<String>
        get() {
            val castActors = cast?.actors
            return getListOfNames(castActors)
        }

    val singers: List<String>
        get() {
            val castSingers = cast?.singers
            return getListOfNames(castSingers)
        }

    val writers: List<String>
        get() {
            val castWriters = cast?.writers
            return getListOfNames(castWriters)
        }

    val directors: List<String>
        get() {
            val castDirectors = cast?.directors
            return getListOfNames(castDirectors)
        }

    val musicComposers: List<String>
        get() {
            val castMusicComposers = cast?.musicComposers
            return getListOfNames(castMusicComposers)
        }

    val songWriters: List<String>
        get() {
            val castSongWriters = cast?.songWriters
            return getListOfNames(castSongWriters)
        }


    /**
     * Turns an UPPER_UNDERSCORE code into lowerCamel before the lookup, so WIDE_BANNER is looked
     * up as wideBanner; a null code is looked up as an empty string.
     */
    fun getImageByCode(code: String?): String {
        // "not empty" is returned as a placeholder when no image exists for the code
        return images.getImageUrlForCode(CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.LOWER_CAMEL, code ?: "")).orEmpty().ifEmpty { "not empty" }
    }

    /**
     * A download is recognised by the type downloads, ignoring case; a null type gives false.
     */
    fun isDownload(): Boolean {
        return type != null && type.equals("downloads", true)
    }

    /**
     * The scheduling entry shows only the entries for the current moment, and ageRating shows an
     * empty list instead of null. A nested series is printed in full through its own toString.
     */
    override fun toString(): String {
        return "Contents{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", originalName='" + originalName + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", productionYear=" + productionYear +
                ", rating=" + rating +
                ", length=" + length +
                ", productionCountry='" + productionCountry + '\'' +
                ", type='" + type + '\'' +
                ", ageRating=" + getAgeRating() +
                ", slug='" + slug + '\'' +
                ", videoProvider=" + videoProvider +
                ", downloadExpiration=" + downloadExpiration +
                ", seo=" + seo +
                ", image=" + image +
                ", images=" + images +
                ", seasons=" + seasons +
                ", cast=" + cast +
                ", position=" + position +
                ", playlistId='" + playlistId + '\'' +
                ", genres=" + genres +
                ", scheduling=" + scheduling +
                ", countryCode='" + countryCode + '\'' +
                ", seasonNumber=" + seasonNumber +
                ", seriesId='" + seriesId + '\'' +
                ", seasonId='" + seasonId + '\'' +
                ", socialUrl='" + socialUrl + '\'' +
                ", episodeNumber=" + episodeNumber +
                ", seriesOriginalName='" + seriesOriginalName + '\'' +
                ", seasonOriginalName='" + seasonOriginalName + '\'' +
                ", streams=" + streams +
                ", storeProductIds=" + storeProductIds +
                ", channelNumber='" + channelNumber + '\'' +
                ", series=" + series +
                ", favourite=" + isFavourite +
                ", eventStart=" + eventStart +
                ", accountAssetInfoResponse=" + accountAssetInfoResponse +
                ", accountEpisodesInfoResponse=" + accountEpisodesInfoResponse +
                ", numberUsersRated=" + numberUsersRated +
                ", liveEventStatusResponse=" + liveEventStatusResponse +
                ", selectedEpisodeAgeRating=" + selectedEpisodeAgeRating +
                '}';
    }

    fun isLengthValid(): Boolean { return length > 0 }

    /**
     * Builds an insertion-ordered map whose keys are the placeholder names used in the metadata
     * template. Each value is added only when requested and present: year and runtime must be
     * positive, and the rating string must be non-empty. For productionYear 2015, length 0 and
     * rating PG, all requested, the map holds PRODUCTION_YEAR=2015 and PARENTAL_RATING_ABREV=PG.
     */
    private fun buildAllowedFields(withProductionYear: Boolean, withRuntime: Boolean, withAgeRating: Boolean): Map<String, String?> {
        val allowedFields: MutableMap<String, String> = LinkedHashMap()
        if (withProductionYear) {
            if (productionYear > 0) {
                allowedFields["PRODUCTION_YEAR"] = productionYear.toString()
            }
        }
        if (withRuntime) {
            if (length > 0) {
                allowedFields["RUNTIME"] = DateTimeUtils.formatVideoDuration(length.toLong())
            }
        }
        if (withAgeRating) {
            if (getAgeRatingForCountry().isNotEmpty()) {
                allowedFields["PARENTAL_RATING_ABREV"] = getAgeRatingForCountry()
            }
        }
        return allowedFields
    }

    /**
     * Reads the template from the metadata_format string resource and splits it on " | ". The
     * rating is included only if the caller asks for it and the presenter reports parental rating
     * on. plainParentalRating strips any text after the rating placeholder, and includeRuntime
     * also cuts the runtime part down to the bare placeholder.
     */
    fun getGenrelessMultipleInfo(plainParentalRating: Boolean, includeProductionYear: Boolean, includeRuntime: Boolean, includeParentalRating: Boolean): String {
        val basePresenter = BasePresenter.getInstance()
        val parts =
            ResourceUtils.getString(App.getApp(), R.string.metadata_format).split(" \\| ".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

        val allowedFields = buildAllowedFields(includeProductionYear, includeRuntime, includeParentalRating && basePresenter.hasParentalRating())
        return buildMultipleInfoFieldsString(parts, allowedFields, plainParentalRating, includeRuntime)
    }

    /**
     * Walks the template parts in order and keeps a part only when it contains the key of a value
     * in allowedFields. Every {{...}} in a kept part is replaced by that value, and kept parts are
     * joined with " | ", so missing values leave no empty slots. With the default flags,
     * getFormattedMultipleInfoFields' template with year 2010, genre Drama and rating PG gives
     * "2010 | Drama | PG", with " Rated" cut. The array passed in is changed in place.
     */
    private fun buildMultipleInfoFieldsString(multipleInfoFields: Array<String>, allowedFields: Map<String, String?>, clearParentalRating: Boolean = true, withEpisodeLength: Boolean = false): String {
        val result = StringBuilder()

        for (index in multipleInfoFields.indices) {
            if (clearParentalRating) {
                if (multipleInfoFields[index].contains("PARENTAL_RATING_ABREV")) {
                    multipleInfoFields[index] = multipleInfoFields[index].split("\\}\\}".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0] + "}}"
                }
            }
            if (withEpisodeLength) {
                if (multipleInfoFields[index].contains("RUNTIME")) {
                    multipleInfoFields[index] = "{{RUNTIME}}"
                }
            }

            val partName = allowedFields.keys.firstOrNull{ key -> multipleInfoFields[index].contains(key) }
            if (partName != null) {
                val valueToFormat = allowedFields[partName]
                if (valueToFormat != null) {
                    if (result.isNotEmpty()) {
                        result.append(" | ")
                    }
                    result.append(multipleInfoFields[index].replace("\\{\\{.*?\\}\\}".toRegex(), valueToFormat))
                }
            }
        }
        return result.toString()
    }

    /**
     * Shorthand that asks for production year, runtime and parental rating.
     */
    fun getGenrelessMultipleInfo(plainParentalRating: Boolean): String {
        return getGenrelessMultipleInfo(plainParentalRating, true, true, true)
    }

    /**
     * Uses a fixed template rather than the string resource. Runtime is left out for series and
     * seasons, and the year must be above 1900 rather than merely positive as in
     * buildAllowedFields. Genres give either the first name or all names joined with ", ". The
     * default flags always cut the text after the rating placeholder.
     */
    fun getFormattedMultipleInfoFields(showOneGenre: Boolean): String {
        val basePresenter = BasePresenter.getInstance()
        val parts =
            "{{PRODUCTION_YEAR}} | {{RUNTIME}} | {{GENRES}} | {{PARENTAL_RATING_ABREV}} Rated".split(" \\| ".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()


        val allowedFields = mutableMapOf<String, String?>()
        if (length > 0) {
            if (!isSeries() && !isSeason()) {
                allowedFields["RUNTIME"] =
                    DateTimeUtils.formatVideoDuration(length.toLong())
            }
        }
        if (basePresenter.hasParentalRating()) {
            if (getAgeRatingForCountry().isNotEmpty()) {
                allowedFields["PARENTAL_RATING_ABREV"] = getAgeRatingForCountry()
            }
        }
        if (productionYear > 1900) {
            allowedFields["PRODUCTION_YEAR"] = productionYear.toString()
        }
        if (!genres.isNullOrEmpty()) {
            if (showOneGenre) {
                allowedFields["GENRES"] = genres?.firstOrNull()?.name
            } else {
                allowedFields["GENRES"] = genres?.map { it.name }?.joinToString(", ")
            }
        }
        return buildMultipleInfoFieldsString(parts, allowedFields)
    }

    /**
     * Unlike getGenrelessMultipleInfo, this always cuts the first part that mentions RUNTIME down
     * to the bare placeholder. If no part does, indexOfFirst gives -1, getOrNull returns null and
     * the template is left as is.
     */
    fun getFormattedTimeGenrelessMultipleInfo(plainParentalRating: Boolean, includeProductionYear: Boolean, includeRuntime: Boolean, includeParentalRating: Boolean): String {
        val basePresenter = BasePresenter.getInstance()
        val multipleInfoFormat = ResourceUtils.getString(App.getApp(), R.string.metadata_format)


        val parts =
            multipleInfoFormat.split(" \\| ".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()

        val runTimeIndex = parts.indexOfFirst { it.contains("RUNTIME") }
        if (parts.getOrNull(runTimeIndex) != null) {
            parts[runTimeIndex] = "{{RUNTIME}}"
        }
        val allowedFields = buildAllowedFields(includeProductionYear, includeRuntime, includeParentalRating && basePresenter.hasParentalRating())
        return buildMultipleInfoFieldsString(parts, allowedFields, plainParentalRating)
    }

    /**
     * Substring test, so any product type containing svod, in any case, counts.
     */
    fun hasSvod(): Boolean {
        return doesStoreProductIdContainsProductType("svod")
    }

    fun isUserDownloadsEnabled(): Boolean {
        return Companion.isUserDownloadsEnabled(this, accountEpisodesInfoResponse, accountAssetInfoResponse)
    }

    companion object {
        /**
         * Copies a channel model's fields into a new Contents, and a null argument gives an empty
         * Contents. type is set twice and the second assignment wins, so the result holds
         * assetType. Age ratings are created with a blank Image.
         */
        fun createContents(content: se.melravel.tvepg.model.Channel?): Contents {
            val contents = Contents()
            if (content == null) return contents

            contents.id = content.id.toInt()
            contents.name = content.name ?: ""
            contents.shortDescription = content.shortDescription
            contents.channelNumber = content.channelNumber
            contents.type = content.type
            contents.rating = content.rating.toInt()
            contents.type = content.assetType
            contents.slug = content.slug
            contents.image = content.image.url?.let { Image(it) } ?: Image()
            contents.setAgeRating(ListUtils.mapNotNull(content.ageRating) { item ->
                AgeRating.createAgeRating(item.id.toInt(), item.name, item.countryCode, item.level, Image(), false)
            })
            contents.scheduling = ListUtils.mapNotNull(content.scheduleList) { scheduleData -> Scheduling(scheduleData) }.toMutableList()

            return contents
        }

        /**
         * Series and episodes rely on the episodes response. Any other kind counts as entitled
         * whenever an entitlements list is present, even an empty one: an empty list gives size 0,
         * and 0 >= 0 is true. A null response, data or list gives -1 and false, and a null
         * contents is never entitled.
         */
        fun isUserEntitled(contents: Contents?, accountEpisodesInfoResponse: AccountEpisodesInfoResponse?, accountAssetInfoResponse: AccountAssetInfoResponse?): Boolean {
            if (contents == null) {
                return false
            }
            return when {
                contents.isSeries() -> accountEpisodesInfoResponse?.isSeriesEntitled() == true
                contents.isEpisode() -> accountEpisodesInfoResponse?.isEpisodeEntitled(contents) == true
                else -> (accountAssetInfoResponse?.data?.entitlements?.size ?: -1) >= 0
            }
        }

        /**
         * Always needs the profile's downloads feature on and isUserEntitled true. For kinds other
         * than series and episode, only a downloads value of exactly 0 blocks the download. A null
         * response or null downloads value compares unequal to 0 and so passes.
         */
        fun isUserDownloadsEnabled(contents: Contents?, accountEpisodesInfoResponse: AccountEpisodesInfoResponse?, accountAssetInfoResponse: AccountAssetInfoResponse?): Boolean {
            if (contents == null) {
                return false
            }
            val enabledFeatures = BasePresenter.getInstance().profileFeatures?.isDownloadsActive
            val isUserEntitled = isUserEntitled(contents, accountEpisodesInfoResponse, accountAssetInfoResponse)
            return when {
                contents.isSeries() -> accountEpisodesInfoResponse?.isSeriesDownloadEnabled() == true && enabledFeatures == true && isUserEntitled
                contents.isEpisode() -> accountEpisodesInfoResponse?.isEpisodeDownloadEnabled(contents) == true && enabledFeatures == true && isUserEntitled
                else -> (accountAssetInfoResponse?.data?.downloads == 0).not() && enabledFeatures == true && isUserEntitled
            }
        }

        /**
         * Walks the ratings once, and an entry whose country equals countryCode, ignoring case,
         * ends the walk with its rating winning. Until then a fallback holds the first entry's
         * rating, replaced by any entry for defaultCountryCode. For PG/US then 12/FR with default
         * US, countryCode FR gives 12 and DE gives PG. A null rating is stored as an empty string.
         */
        fun exportAgeRatingString(ageRatings: List<AgeRating>?, countryCode: String?, defaultCountryCode: String?): String {
            var ageRating = ""
            var ageRatingCountry = ""
            if (ageRatings != null) {
                for (item in ageRatings) {
                    val rating = item.component2()
                    val country = item.component3()
                    if (ageRatingCountry.isEmpty() || country.equals(defaultCountryCode, ignoreCase = true)) {
                        ageRatingCountry = rating ?: ""
                    }
                    if (country.equals(countryCode, ignoreCase = true)) {
                        ageRating = rating ?: ""
                        break
                    }
                }
            }

            return if (ageRating.isEmpty()) ageRatingCountry else ageRating
        }
    }

}
