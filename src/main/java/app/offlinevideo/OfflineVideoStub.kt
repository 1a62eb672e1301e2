/*
 * Implements OfflineVideo on top of AbstractVideoParams for a single VideoData, and exposes a
 * process-wide factory for building instances. The factory is a lazily created anonymous object
 * held in the companion, so getFactory returns the same object on every call, while each
 * createVideo call builds a new instance. The deleted flag is the only state declared in this
 * class; it lives in a private field that is read and written through the isDownloadDeleted
 * property.
 */
package app.offlinevideo

import app.media2.VideoData
import app.player2.PlaylistPlayer
import app.player2.RalbeVanView
import java.net.URI

/**
 * The VideoData goes straight to the AbstractVideoParams constructor; this class keeps no
 * reference of its own to it.
 */
class OfflineVideoStub(videoData: VideoData) : AbstractVideoParams(videoData) {

    /**
     * Backing field for isDownloadDeleted; it starts false for every new instance, whether built
     * directly or through the factory.
     */
    private var downloadDeleted: Boolean = false

    /**
     * createVideo returns OfflineVideoStub rather than OfflineVideo, and this class is final, so
     * every implementation of this factory must return exactly this class.
     */
    interface OfflineVideoFactory {
        fun createVideo(videoData: VideoData): OfflineVideoStub
    }

    companion object {

        /**
         * kotlin.lazy defaults to LazyThreadSafetyMode.SYNCHRONIZED, so even concurrent first
         * calls to getFactory create only one factory object.
         */
        private val factory: Lazy<OfflineVideoFactory> = lazy {
            object : OfflineVideoFactory {
                override fun createVideo(videoData: VideoData): OfflineVideoStub = OfflineVideoStub(videoData)
            }
        }

        /**
         * Reading factory.value runs the initializer on the first call only; every later call
         * returns the cached object.
         */
        fun getFactory(): OfflineVideoFactory = factory.value
    }

    override fun getVideoSize(): Long = TODO("Not yet implemented")

    override fun getVideoSize(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean {
        TODO("Not yet implemented")
    }

    override fun buyVideo(view: RalbeVanView?, onResult: (Boolean) -> Unit): Boolean {
        TODO("Not yet implemented")
    }

    override fun deleteVideo(
        player: PlaylistPlayer?,
        clearSubtitles: Boolean,
        onResult: (Boolean) -> Unit
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun downloadVideo(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        TODO("Not yet implemented")
    }

    override fun findOfflineVideoStreamData(
        view: RalbeVanView?,
        onResult: (Boolean) -> Unit
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun findOnlineVideoStreamData(
        view: RalbeVanView?,
        onResult: (Boolean) -> Unit,
        onErrorToIgnore: () -> Unit
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getDownloadProgress(): Double {
        TODO("Not yet implemented")
    }

    override fun getDownloadStatus(): OfflineVideo.DownloadStatus2 {
        TODO("Not yet implemented")
    }

    override fun getDownloadStatusMessage(): String {
        TODO("Not yet implemented")
    }

    override fun getErrorStatus(): OfflineVideo.ErrorStatus {
        TODO("Not yet implemented")
    }

    override fun getImageUri(): URI? {
        TODO("Not yet implemented")
    }

    override val name: String
        get() = TODO("Not yet implemented")

    override fun getVideoDownloadStatus(
        player: PlaylistPlayer?,
        onResult: (Boolean) -> Unit
    ): Boolean {
        TODO("Not yet implemented")
    }

    override fun getVideoDuration(): Int {
        TODO("Not yet implemented")
    }

    override fun isAlreadyDownloaded(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Explicit accessors over downloadDeleted: setting true or false only stores the value and has
     * no other effect.
     */
    override var isDownloadDeleted: Boolean
        get() = downloadDeleted
        set(deleted) {
            downloadDeleted = deleted
        }

    override fun isDownloadFinished(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDownloadInProgress(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDownloadNotQueued(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDownloadPaused(): Boolean {
        throw NotImplementedError()
    }

    override fun isDownloadPending(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDownloading(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isDrmFree(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isOfflinePlaybackAllowed(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isPaidItem(): Boolean {
        TODO("Not yet implemented")
    }

    override fun pauseVideoDownload(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        TODO("Not yet implemented")
    }

    override fun rentVideo(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        TODO("Not yet implemented")
    }

    override fun resumeVideoDownload(player: PlaylistPlayer?, onResult: (Boolean) -> Unit): Boolean {
        TODO("Not yet implemented")
    }

    override fun saveCacheVideoDataOnLocalStorage(
        view: RalbeVanView?,
        onResult: (Boolean) -> Unit
    ): Boolean {
        TODO("Not yet implemented")
    }

}
