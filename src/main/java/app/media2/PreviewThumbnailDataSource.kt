/*
 * Models one preview thumbnail track: a source URL, a thumbnail size and bandwidth, and the timed
 * entries parsed from its WebVTT text. parseCaptions turns each caption into an entry through the
 * shared companion EntryBuilder, and findEntry later maps a playback position to the entry
 * covering it. The companion builders keep state between calls, so each setter must be followed
 * directly by build, and a null format or caption yields the shared emptyDataSource or emptyEntry.
 */
package app.media2

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import app.catalog.ImageProperties
import com.brightcove.player.captioning.BrightcoveClosedCaption
import com.brightcove.player.captioning.PreviewThumbnailFormat
import com.brightcove.player.captioning.WebVTTParser
import java.io.InputStream

class PreviewThumbnailDataSource(private val dataSourceUrl:String?, private val thumbnailSize: Size?, private val bandwidth: Int?, thumbnailDataList: MutableList<PreviewThumbnailDataEntry>?) {
    val thumbnailDataList: MutableList<PreviewThumbnailDataEntry>? get() = _thumbnailDataList
    /**
     * Any exception thrown while parsing the URL yields null instead of propagating.
     */
    val uri: Uri? get() = kotlin.runCatching { Uri.parse(dataSourceUrl) }.getOrNull()
    /**
     * Returns -1 when no size was given; the width below does the same.
     */
    val thumbnailHeight: Int get()=  thumbnailSize?.height ?: -1
    val thumbnailWidth: Int get()= thumbnailSize?.width ?: -1
    /**
     * Both bounds are inclusive, so on a shared boundary the earlier entry wins: with entries
     * 0–5000 and 5000–10000, a seek to 5000 returns the first. Returns null when no list is held
     * or nothing covers the time.
     */
    fun findEntry(seekTime: Long): PreviewThumbnailDataEntry? = thumbnailDataList?.firstOrNull { it.startTime <= seekTime && it.endTime >= seekTime }

    fun parseCaptions(stream: InputStream){
        try {
            // setCaption overwrites the shared builder's fields and the build right after it reads
            // them; a null caption maps to the shared emptyEntry. Any exception leaves the
            // previous list in place.
            _thumbnailDataList = WebVTTParser.parse(stream, "UTF-8").captions.map { entryBuilder.setCaption(it,thumbnailSize).build() }.toMutableList()
        } catch (e: Exception) {
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewThumbnailDataSource) return false
        if (dataSourceUrl != other.dataSourceUrl) return false
        if (thumbnailSize != other.thumbnailSize) return false
        if (bandwidth != other.bandwidth) return false
        // Compares the current list, so equality and the hash below change once parseCaptions
        // replaces it.
        if (thumbnailDataList != other.thumbnailDataList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataSourceUrl?.hashCode() ?: 0
        result = 31 * result + (thumbnailSize?.hashCode() ?: 0)
        result = 31 * result + (bandwidth?.hashCode() ?: 0)
        result = 31 * result + (thumbnailDataList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PreviewThumbnailDataSource(" +
                "thumbnailDataSourceUrl=$dataSourceUrl, " +
                "thumbnailSize=$thumbnailSize, " +
                "bandwidth=$bandwidth, " +
                "thumbnailDataList=$thumbnailDataList" +
                ")"
    }
    data class PreviewThumbnailDataEntry(
        val startTime: Long,
        val endTime: Long,
        val imageProperties: ImageProperties
    ) {
        fun loadBitmap(onResult:(Bitmap?)->Unit) = imageProperties.loadBitmap(false,onResult)

        class EntryBuilder(private val factory: EntryFactory){
            // When true, build returns the shared emptyEntry instead of asking the factory.
            private var empty:Boolean = false
            private var startTime: Long = -1
            private var endTime: Long = -1
            private var imageProperties: ImageProperties = ImageProperties()
            fun build(): PreviewThumbnailDataEntry = if(!empty)factory.create(startTime, endTime, imageProperties) else emptyEntry
            // The defaults of -1 and a fresh ImageProperties match what emptyEntry is built from;
            // the empty flag is cleared.
            fun setRange(startTime:Long = -1,endTime:Long = -1,imageProperties:ImageProperties = ImageProperties()):EntryBuilder = apply {
                this.startTime = startTime
                this.endTime = endTime
                this.imageProperties = imageProperties
                empty = false
            }
            // A null caption resets the fields and marks the builder empty. Otherwise the
            // caption's begin and end times form the range, its text becomes the image's default
            // URL, and a missing size falls back to the default ImageProperties width and height.
            fun setCaption(brightcoveClosedCaption: BrightcoveClosedCaption?, mSize:Size?):EntryBuilder = if(brightcoveClosedCaption == null){
                apply {
                    setRange()
                    empty = true
                }
            }else{
                val size = mSize ?: Size(ImageProperties.getDefault().width,ImageProperties.getDefault().height)
                setRange(brightcoveClosedCaption.beginTime,brightcoveClosedCaption.endTime,ImageProperties(defaultUrl = brightcoveClosedCaption.caption,width = size.width,height = size.height))
            }
        }
        interface EntryFactory{
            fun create(startTime: Long, endTime: Long, imageProperties: ImageProperties):PreviewThumbnailDataEntry
        }
        class EntryFactoryImpl:EntryFactory{
            override fun create(startTime: Long, endTime: Long, imageProperties: ImageProperties): PreviewThumbnailDataEntry =
                PreviewThumbnailDataEntry(startTime, endTime, imageProperties)

        }
    }



    class DataSourceBuilder(private val factory: DataSourceFactory) {
        private var dataSourceUrl: String? = null
        private var thumbnailSize: Size? = null
        private var bandwidth: Int? = null
        private var thumbnailDataList: MutableList<PreviewThumbnailDataEntry>? = null
        private var empty = false
        fun build(): PreviewThumbnailDataSource = if (!empty) factory.create(dataSourceUrl, thumbnailSize, bandwidth, thumbnailDataList) else emptyDataSource

        /**
         * The Uri becomes text through Kotlin's nullable toString, so a null Uri is stored as the
         * string "null".
         */
        fun setUri(thumbnailDataSourceUri: Uri?, thumbnailSize: Size?, bandwidth: Int?, thumbnailDataList: MutableList<PreviewThumbnailDataEntry>? = null): DataSourceBuilder =
                setFields(thumbnailDataSourceUri.toString(), thumbnailSize, bandwidth, thumbnailDataList)

        /**
         * A null format clears every field and marks the builder empty, so the next build returns
         * emptyDataSource; otherwise the format's URI, width, height and bandwidth are copied and
         * the list stays null until parsed.
         */
        fun setFormat(previewThumbnailFormat: PreviewThumbnailFormat?): DataSourceBuilder =
                previewThumbnailFormat?.let { setUri(it.uri, Size(it.width, it.height), it.bandwidth) } ?: setFields().apply { empty = true }

        fun setFields(thumbnailDataSourceUrl: String? = null, thumbnailSize: Size? = null, bandwidth: Int? = null, thumbnailDataList: MutableList<PreviewThumbnailDataEntry>? = null) = apply {
            this@DataSourceBuilder.dataSourceUrl = thumbnailDataSourceUrl
            this@DataSourceBuilder.thumbnailSize = thumbnailSize
            this@DataSourceBuilder.bandwidth = bandwidth
            this@DataSourceBuilder.thumbnailDataList = thumbnailDataList
            empty = false
        }
    }

    companion object {
        /**
         * Built through setRange, which leaves empty false, so build reaches the factory instead
         * of asking for emptyEntry from inside its own lazy initializer.
         */
        val emptyEntry: PreviewThumbnailDataEntry by lazy { entryBuilder.setRange().build() }
        val entryBuilder: PreviewThumbnailDataEntry.EntryBuilder by lazy { PreviewThumbnailDataEntry.EntryBuilder(entryFactory) }
        val entryFactory: PreviewThumbnailDataEntry.EntryFactory by lazy { PreviewThumbnailDataEntry.EntryFactoryImpl() }

        /**
         * setFields clears the empty flag, so build reaches the factory rather than reading
         * emptyDataSource while it is being initialized.
         */
        val emptyDataSource: PreviewThumbnailDataSource by lazy { dataSourceBuilder.setFields().build() }
        val dataSourceBuilder: DataSourceBuilder by lazy { DataSourceBuilder(dataSourceFactory) }
        val dataSourceFactory: DataSourceFactory by lazy { DataSourceFactoryImpl() }
    }

    interface DataSourceFactory {
        fun create(thumbnailDataSourceUrl: String?, thumbnailSize: Size?, bandwidth: Int?, thumbnailDataList: MutableList<PreviewThumbnailDataEntry>?): PreviewThumbnailDataSource
    }

    class DataSourceFactoryImpl(): DataSourceFactory {
        override fun create(thumbnailDataSourceUrl: String?, thumbnailSize: Size?, bandwidth: Int?, thumbnailDataList: MutableList<PreviewThumbnailDataEntry>?): PreviewThumbnailDataSource =
                PreviewThumbnailDataSource(thumbnailDataSourceUrl, thumbnailSize, bandwidth, thumbnailDataList)
    }
    /**
     * Backing store for thumbnailDataList; starts as the constructor's list and is replaced as a
     * whole by parseCaptions.
     */
    private var _thumbnailDataList = thumbnailDataList
}
