/*
 * Pairs a cache id with an optional Brightcove Video and the time the entry was made, and judges
 * whether that entry has gone stale. The factory stamps the timestamp from TimeProvider at
 * creation, so the Builder only supplies id and video.
 */
package app.media2

import app.catalog.TimeProvider
import com.brightcove.player.model.Video
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

data class CacheVideoData(

    var id: String,

    val timestamp: Date?,

    var video: Video?

) {

    companion object {
        val builder: Builder by lazy {
            Builder(factory = factory)
        }

        val factory: Factory by lazy {
            object : Factory {
                override fun create(
                    id: String,
                    video: Video?
                ): CacheVideoData {
                    return CacheVideoData(
                        id = id,
                        timestamp = TimeProvider.provideDate(),
                        video = video
                    )
                }
            }
        }

        val instance: CacheVideoData by lazy {
            builder.set().build()
        }
    }

    interface Factory {
        fun create(
            id: String,
            video: Video?
        ): CacheVideoData
    }

    // Expired once the cached entry is more than seven days old
    fun isExpired(): Boolean {
        // toDays truncates, so an age of 7 days 23 hours gives 7 and is not yet expired; a null
        // timestamp, or one in the future giving a negative count, never expires.
        timestamp?.let { date ->
            val days = TimeUnit.MILLISECONDS.toDays(
                Calendar.getInstance().timeInMillis - date.time
            )

            return days > 7
        }
        return false
    }

    fun hasId(): Boolean {
        return this.id.isNotEmpty()
    }

    class Builder(private val factory: Factory) {
        private var id: String? = null
        private var video: Video? = null

        fun set(
            id: String? = null,
            video: Video? = null
        ): Builder {
            this.id = id
            this.video = video
            return this
        }

        fun build(): CacheVideoData {
            // The video's id takes precedence over the set id, and the empty string is used when
            // both are absent, which makes hasId() return false.
            return factory.create(
                id = this.video?.id ?: this.id ?: "",
                video = video
            )
        }
    }
}
