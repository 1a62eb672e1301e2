/*
 * Carries DRM details for a video: a type, a mutable url, a license server url and a content key,
 * all nullable. The companion lazily creates one shared Builder and Factory, plus an instance
 * built from that builder with every field null.
 */
package app.media2

data class VideoInfoDrm(

    val type: String?,

    var url: String?,

    val drmServerUrl: String?,

    val contentKey: String?

) {

    companion object {
        val builder: Builder by lazy {
            Builder(factory = factory)
        }

        val factory: Factory by lazy {
            object : Factory {
                override fun create(
                    type: String?,
                    url: String?,
                    drmServerUrl: String?,
                    contentKey: String?
                ): VideoInfoDrm {
                    return VideoInfoDrm(
                        type = type,
                        url = url,
                        drmServerUrl = drmServerUrl,
                        contentKey = contentKey
                    )
                }
            }
        }

        val instance: VideoInfoDrm by lazy {
            // Uses the shared builder, so it resets that builder's stored values to null as a side
            // effect.
            builder.set().build()
        }
    }

    interface Factory {
        fun create(
            type: String?,
            url: String?,
            drmServerUrl: String?,
            contentKey: String?
        ): VideoInfoDrm
    }

    class Builder(private val factory: Factory) {
        private var type: String? = null
        private var url: String? = null
        private var drmServerUrl: String? = null
        private var contentKey: String? = null

        /**
         * Each call overwrites all four fields, so omitted arguments become null rather than
         * keeping earlier values.
         */
        fun set(
            type: String? = null,
            url: String? = null,
            drmServerUrl: String? = null,
            contentKey: String? = null
        ): Builder {
            this.type = type
            this.url = url
            this.drmServerUrl = drmServerUrl
            this.contentKey = contentKey
            return this
        }

        /**
         * Never returns null; before any set() call every field passed to the factory is null.
         */
        fun build(): VideoInfoDrm {
            return factory.create(
                type = type,
                url = url,
                drmServerUrl = drmServerUrl,
                contentKey = contentKey
            )
        }
    }
}
