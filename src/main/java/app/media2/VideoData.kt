/*
 * Describes one video item for playback and download, and builds it through a nested builder and
 * factory. The Builder collects string ids and image properties, and build hands them to a
 * Factory. Its shown implementation, FactoryImpl, calls the secondary constructor, which parses
 * the ids to Long and sets the four status flags to false. The companion lazily creates one shared
 * Builder, one FactoryImpl and one default VideoData. The default item is built through that same
 * shared Builder, so every caller of builder() works on one set of builder fields.
 */
package app.media2

import app.catalog.ImageProperties
import java.util.Date

/**
 * As a data class, only these primary-constructor properties take part in equals, hashCode,
 * toString, copy and componentN, so two items with equal values here compare equal even when their
 * body properties differ.
 */
data class VideoData(
    var id: Long?,
    val assetName: String?,
    val assetId: Long,
    val videoId: Long,
    val playlistId: String?,
    var videoStreamURL: String?,
    val accountData: BrightcoveAccountData?,
    val videoDRM: VideoInfoDrm?,
    val adConfigId: String?,
    val adTargetingParametersList: List<AdTargetingParameter>?,
    val videoExtension: String?,
    val seekTime: Long,
    val customCastImage: ImageProperties?,
    val isDownloadableItem: Boolean,
    var licenseTimestamp: Date?,
    var renewLicenseTimestamp: Date?,
    var imagesTimestamp: Date?,
    val portraitImage: ImageProperties?,
    val landscapeImage: ImageProperties?,
    val assetContainerList: List<AssetContainer>,
    var previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?,
    var isWaitingToDownload: Boolean,
    var isDeleted: Boolean,
    var isError: Boolean,
    var isUserPaused: Boolean,
) {
    /**
     * Converts nullable string ids with toLong, so "42" becomes 42 and null becomes -1; a
     * non-numeric string such as "abc" throws NumberFormatException. A null container list becomes
     * an empty mutable list, and isWaitingToDownload, isDeleted, isError and isUserPaused all
     * start false.
     */
    constructor(
        id: Long?,
        assetName: String?,
        assetId: String?,
        videoId: String?,
        playlistId: String?,
        videoStreamURL: String?,
        accountData: BrightcoveAccountData?,
        videoDRM: VideoInfoDrm?,
        adConfigId: String?,
        adTargetingParametersList: List<AdTargetingParameter>?,
        videoExtension: String?,
        seekTime: Long,
        customCastImageUrl: ImageProperties?,
        isDownloadableItem: Boolean,
        licenseTimestamp: Date?,
        renewLicenseTimestamp: Date?,
        imagesTimestamp: Date?,
        portraitImage: ImageProperties?,
        landscapeImage: ImageProperties?,
        assetContainerList: List<AssetContainer>?,
        previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?,
    ) : this(
        id,
        assetName,
        assetId?.toLong() ?: -1L,
        videoId?.toLong() ?: -1L,
        playlistId,
        videoStreamURL,
        accountData,
        videoDRM,
        adConfigId,
        adTargetingParametersList,
        videoExtension,
        seekTime,
        customCastImageUrl,
        isDownloadableItem,
        licenseTimestamp,
        renewLicenseTimestamp,
        imagesTimestamp,
        portraitImage,
        landscapeImage,
        assetContainerList ?: mutableListOf(),
        previewThumbnailDataSourceCollection,
        false,
        false,
        false,
        false,
    )

    /**
     * These body properties are left out of equals and hashCode, and copy() resets them to their
     * initial values here instead of carrying them over.
     */
    var isPlaybackStarted = false
    var isDownloadRequested = false
    var isDownloadCompleted = false
    var localPath: String? = null

    /**
     * Active means persisted and not deleted: id 5 with isDeleted false is active, while a null id
     * or a deleted row is not.
     */
    val isActive
        get() = !isDeleted && id != null

    /**
     * The isWaitingToDownload branch does not check isActive, so a deleted or unsaved item that is
     * waiting to download still reports that it needs a license.
     */
    fun needsLicense() = (isActive && licenseTimestamp == null) || isWaitingToDownload

    /**
     * Because && binds tighter than ||, this matches either when this item is active and the two
     * ids are equal, or when both ids here are valid and equal to the other item's. For example,
     * this item with id null, assetId 10 and videoId 20 matches another with assetId 10 and
     * videoId 20. Since isActive requires a non-null id, two null ids never match through the
     * first branch.
     */
    fun isSameVideo(videoData: VideoData?): Boolean {
        return videoData != null && (isActive && id == videoData.id ||
            hasValidIds() && videoData.assetId == assetId && videoData.videoId == videoId)
    }

    // A missing asset or video id is stored as -1.
    fun hasValidIds() = assetId >= 0 && videoId >= 0

    /**
     * Holds pending values as strings and image properties until build; the factory given here
     * decides which VideoData is produced.
     */
    class Builder(private val factory: Factory) {
        private var id: Long? = null
        private var assetName: String? = null
        private var assetId: String? = null
        private var videoId: String? = null
        private var playlistId: String? = null
        private var videoStreamURL: String? = null
        private var accountData: BrightcoveAccountData? = null
        private var videoDRM: VideoInfoDrm? = null
        private var adConfigId: String? = null
        private var adTargetingParametersList: List<AdTargetingParameter>? = null
        private var videoExtension: String? = null
        /**
         * Defaults to 0 so an unset seek time starts playback at the beginning.
         */
        private var seekTime: Long = 0
        private var customCastImage: ImageProperties? = null
        private var isDownloadableItem: Boolean = false
        private var licenseTimestamp: Date? = null
        private var renewLicenseTimestamp: Date? = null
        private var imagesTimestamp: Date? = null
        private var portraitImage: ImageProperties? = null
        private var landscapeImage: ImageProperties? = null
        /**
         * The list is stored by reference, so later changes to the caller's list show up in items
         * built afterward.
         */
        private var assetContainerList: MutableList<AssetContainer>? = null
        private var previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection? = null

        /**
         * Fields are not cleared after building, so calling build twice without new values yields
         * two equal items.
         */
        fun build(): VideoData {
            return factory.create(
                id,
                assetName,
                assetId,
                videoId,
                playlistId,
                videoStreamURL,
                accountData,
                videoDRM,
                adConfigId,
                adTargetingParametersList,
                videoExtension,
                seekTime,
                customCastImage,
                isDownloadableItem,
                licenseTimestamp,
                renewLicenseTimestamp,
                imagesTimestamp,
                portraitImage,
                landscapeImage,
                assetContainerList,
                previewThumbnailDataSourceCollection,
            )
        }

        /**
         * Every field is assigned, nulls included, so no value from an earlier withFields or
         * withUrls call survives this one.
         */
        fun withFields(
            id: Long?,
            assetName: String?,
            assetId: String?,
            videoId: String?,
            playlistId: String?,
            videoStreamURL: String?,
            accountData: BrightcoveAccountData?,
            videoDRM: VideoInfoDrm?,
            adConfigId: String?,
            adTargetingParametersList: List<AdTargetingParameter>?,
            videoExtension: String?,
            seekTime: Long,
            customCastImageUrl: ImageProperties?,
            isDownloadableItem: Boolean,
            licenseTimestamp: Date?,
            renewLicenseTimestamp: Date?,
            imagesTimestamp: Date?,
            portraitImage: ImageProperties?,
            landscapeImage: ImageProperties?,
            assetContainerList: MutableList<AssetContainer>?,
            previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?,
        ): Builder {
            this.id = id
            this.assetName = assetName
            this.assetId = assetId
            this.videoId = videoId
            this.playlistId = playlistId
            this.videoStreamURL = videoStreamURL
            this.accountData = accountData
            this.videoDRM = videoDRM
            this.adConfigId = adConfigId
            this.adTargetingParametersList = adTargetingParametersList
            this.videoExtension = videoExtension
            this.seekTime = seekTime
            // The parameter carries an ImageProperties value, not a URL string, and it fills
            // customCastImage.
            this.customCastImage = customCastImageUrl
            this.isDownloadableItem = isDownloadableItem
            this.licenseTimestamp = licenseTimestamp
            this.renewLicenseTimestamp = renewLicenseTimestamp
            this.imagesTimestamp = imagesTimestamp
            this.portraitImage = portraitImage
            this.landscapeImage = landscapeImage
            this.assetContainerList = assetContainerList
            this.previewThumbnailDataSourceCollection = previewThumbnailDataSourceCollection
            return this
        }

        /**
         * Always clears id and converts the three image URLs with ImageProperties.fromImageUrl
         * before delegating to withFields. Omitted arguments take the defaults and overwrite
         * earlier values. videoDRM comes before accountData here, the reverse of withFields, so
         * positional callers must follow this order.
         */
        fun withUrls(
            assetName: String? = null,
            assetId: String? = null,
            videoId: String? = null,
            playlistId: String? = null,
            videoStreamURL: String? = null,
            videoDRM: VideoInfoDrm? = null,
            accountData: BrightcoveAccountData? = null,
            adConfigId: String? = null,
            adTargetingParametersList: List<AdTargetingParameter>? = null,
            videoExtension: String? = null,
            seekTime: Long = 0,
            customCastImageUrl: String? = null,
            isDownloadableItem: Boolean = false,
            licenseTimestamp: Date? = null,
            renewLicenseTimestamp: Date? = null,
            imagesTimestamp: Date? = null,
            portraitImageUrl: String? = null,
            landscapeImageUrl: String? = null,
            assetContainerList: MutableList<AssetContainer>? = null,
            previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection? = null
        ) =
            withFields(
                null, assetName, assetId, videoId, playlistId, videoStreamURL, accountData,
                videoDRM, adConfigId, adTargetingParametersList, videoExtension, seekTime,
                ImageProperties.fromImageUrl(customCastImageUrl), isDownloadableItem,
                licenseTimestamp, renewLicenseTimestamp, imagesTimestamp,
                ImageProperties.fromImageUrl(portraitImageUrl),
                ImageProperties.fromImageUrl(landscapeImageUrl),
                assetContainerList, previewThumbnailDataSourceCollection
            )
    }

    /**
     * Decouples Builder from construction: a Builder given another Factory produces items through
     * it without changing build.
     */
    interface Factory {
        fun create(
            id: Long?,
            assetName: String?,
            assetId: String?,
            videoId: String?,
            playlistId: String?,
            videoStreamURL: String?,
            accountData: BrightcoveAccountData?,
            videoDRM: VideoInfoDrm?,
            adConfigId: String?,
            adTargetingParametersList: List<AdTargetingParameter>?,
            videoExtension: String?,
            seekTime: Long,
            customCastImageUrl: ImageProperties?,
            isDownloadableItem: Boolean,
            licenseTimestamp: Date?,
            renewLicenseTimestamp: Date?,
            imagesTimestamp: Date?,
            portraitImage: ImageProperties?,
            landscapeImage: ImageProperties?,
            assetContainerList: List<AssetContainer>?,
            previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?,
        ): VideoData
    }

    /**
     * Each lazy uses Kotlin's default synchronized mode, so each value is created once even under
     * concurrent first access.
     */
    companion object {
        /**
         * Returns the same Builder on every call, so values set by one caller stay in place for
         * the next caller until overwritten.
         */
        fun builder() = BUILDER_LAZY.value
        fun factory(): Factory = FACTORY_LAZY.value

        /**
         * Returns one shared instance whose var properties are mutable, so a change made through
         * it is seen by every caller of videoData().
         */
        fun videoData(): VideoData = DEFAULT_LAZY.value

        private val BUILDER_LAZY = lazy { Builder(factory()) }
        private val FACTORY_LAZY = lazy { FactoryImpl() }
        /**
         * Builds through the shared builder(), so the first call to videoData() overwrites that
         * builder's fields with the withUrls defaults.
         */
        private val DEFAULT_LAZY = lazy { builder().withUrls().build() }
    }

    /**
     * Passing the string ids selects the secondary constructor by overload resolution, which is
     * where parsing and the -1 default happen.
     */
    private class FactoryImpl : Factory {
        override fun create(
            id: Long?,
            assetName: String?,
            assetId: String?,
            videoId: String?,
            playlistId: String?,
            videoStreamURL: String?,
            accountData: BrightcoveAccountData?,
            videoDRM: VideoInfoDrm?,
            adConfigId: String?,
            adTargetingParametersList: List<AdTargetingParameter>?,
            videoExtension: String?,
            seekTime: Long,
            customCastImageUrl: ImageProperties?,
            isDownloadableItem: Boolean,
            licenseTimestamp: Date?,
            renewLicenseTimestamp: Date?,
            imagesTimestamp: Date?,
            portraitImage: ImageProperties?,
            landscapeImage: ImageProperties?,
            assetContainerList: List<AssetContainer>?,
            previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection?
        ) = VideoData(
            id, assetName, assetId, videoId, playlistId, videoStreamURL, accountData,
            videoDRM, adConfigId, adTargetingParametersList, videoExtension, seekTime,
            customCastImageUrl, isDownloadableItem,
            licenseTimestamp, renewLicenseTimestamp, imagesTimestamp,
            portraitImage, landscapeImage, assetContainerList, previewThumbnailDataSourceCollection
        )
    }
}
