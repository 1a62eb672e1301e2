/*
 * Groups the preview thumbnail sources of one video with the screen size and a scale factor, and
 * picks the source whose pixel area best fits the scaled screen. create reads the display size and
 * builds each source from the video's formats; selectBestSource sorts the list in place with the
 * collection itself as comparator and walks it once. load then parses the WebVTT stream into the
 * chosen source, so later lookups must go through that same source object.
 */
package app.media2

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import app.track.AppConfig
import com.brightcove.player.model.Video
import java.io.InputStream
import java.util.Collections
import java.util.Comparator

class PreviewThumbnailDataSourceCollection(val id:String,
                                                    val screenWidth: Int, val screenHeight: Int, val factor: Float,
                                                    val previewThumbnailDataSourceList: List<PreviewThumbnailDataSource>):
    Comparator<PreviewThumbnailDataSource> {
    /**
     * False for defaultInstance, whose size and factor are all -1.
     */
    val isValid: Boolean
        get() = screenWidth > 0 && screenHeight > 0 && factor > 0 && !previewThumbnailDataSourceList.isEmpty()
    /**
     * Orders by width times height, ascending; a source without a size counts as (-1)*(-1) = 1 and
     * sorts near the front.
     */
    override fun compare(format1: PreviewThumbnailDataSource, format2: PreviewThumbnailDataSource): Int {
        return (format1.thumbnailWidth * format1.thumbnailHeight).compareTo(format2.thumbnailWidth * format2.thumbnailHeight)
    }

    /**
     * Returns the largest source whose area is at most the scaled screen area, the smallest source
     * when none fits, or emptyDataSource when the list is empty. Example: a 1080x1920 screen with
     * factor 0.25 gives 270*480 = 129600; among 160x90 (14400), 320x180 (57600) and 640x360
     * (230400) the 320x180 source is chosen.
     */
    fun selectBestSource():PreviewThumbnailDataSource{
        // select target thumbnail with factorized pixel count
        var target = PreviewThumbnailDataSource.emptyDataSource
        Collections.sort(previewThumbnailDataSourceList, this)
        val min = (screenWidth * factor * screenHeight * factor).toLong()
        previewThumbnailDataSourceList
                .forEach {

                    // Seeds the target with the first, smallest source so a result exists even
                    // when every area exceeds min.
                    if (target === PreviewThumbnailDataSource.emptyDataSource) {
                        target = it
                    }
                    if (it.thumbnailWidth * it.thumbnailHeight <= min) {
                        target = it
                    }
                }
       return target
    }

    fun load(obj:InputStream){
        // Parses into the object held in the list, or into the shared emptyDataSource when the
        // list is empty.
        selectBestSource().parseCaptions(obj)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewThumbnailDataSourceCollection) return false
        if (id != other.id) return false
        if (screenWidth != other.screenWidth) return false
        if (screenHeight != other.screenHeight) return false
        if (factor != other.factor) return false
        if (previewThumbnailDataSourceList != other.previewThumbnailDataSourceList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + screenWidth
        result = 31 * result + screenHeight
        result = 31 * result + factor.hashCode()
        result = 31 * result + previewThumbnailDataSourceList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreviewThumbnailDataSourceCollection(" +
                "id=$id, " +
                "mScreenWidth=$screenWidth, " +
                "mScreenHeight=$screenHeight, " +
                "mFactor=$factor, " +
                "previewThumbnailDataSourceList=$previewThumbnailDataSourceList" +
                ")"
    }

    companion object {
        /**
         * Creates a collection sized to the device screen, holding the preview thumbnail sources of the video.
         */
        fun create(mContext: Context? = null, mFactor: Float = 0.25F, video: Video? = null): PreviewThumbnailDataSourceCollection {
            val context = mContext ?: AppConfig.app.context
            // Keeps the factor within 0..1, so 1.5 becomes 1.0.
            val clampedFactor = mFactor.coerceIn(0.0F, 1.0F)
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val width: Int
            val height: Int
            if (manager != null) {
                val defaultDisplay: Display = manager.defaultDisplay
                val point = Point()
                // getRealSize gives the full display size in pixels; without a WindowManager the
                // system display metrics are used.
                defaultDisplay.getRealSize(point)
                width = point.x
                height = point.y
            } else {
                val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                width = displayMetrics.widthPixels
                height = displayMetrics.heightPixels
            }
            // Falls back to "-1", the id of defaultInstance.
            val id = video?.id ?: defaultInstance.id
            // Null formats are skipped, so each built source comes from a real format rather than
            // the shared emptyDataSource.
            val list = video?.previewThumbnailSources?.mapNotNull { format ->
                format?.let { PreviewThumbnailDataSource.dataSourceBuilder.setFormat(it).build() }
            }
            return PreviewThumbnailDataSourceCollection(id, width, height, clampedFactor, list ?: emptyList())
        }

        /**
         * Creates a copy of the input with its own list.
         *
         * @param previewThumbnailDataSourceCollection the object to copy from.
         * @return The newly constructed copy.
         */
        fun copy(previewThumbnailDataSourceCollection: PreviewThumbnailDataSourceCollection): PreviewThumbnailDataSourceCollection {
            // Only the list is new; its sources are the same objects, so captions parsed through
            // the copy also show up in the original.
            return PreviewThumbnailDataSourceCollection(previewThumbnailDataSourceCollection.id, previewThumbnailDataSourceCollection.screenWidth,
                    previewThumbnailDataSourceCollection.screenHeight,
                    previewThumbnailDataSourceCollection.factor,
                    previewThumbnailDataSourceCollection.previewThumbnailDataSourceList.toMutableList())
        }

        val defaultInstance: PreviewThumbnailDataSourceCollection
            get() = instance

        private val instance by lazy {  PreviewThumbnailDataSourceCollection(id = "-1", screenWidth = -1, screenHeight = -1,
            factor = -1F, emptyList()) }
    }

}
