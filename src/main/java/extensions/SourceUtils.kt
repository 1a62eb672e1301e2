/*
 * Extension helpers for a Brightcove video's sources, cue points, captions and audio settings.
 * appendSourceParameters rewrites the url and vmap properties of every source in place. It adds ad
 * targeting query parameters and reports invalid ones through a tracker it builds on each call.
 * pickPreferredSource chooses one source, first by URL scheme and then by delivery type. The map
 * functions walk a SettingsGroup in order and pair each entry with a value from the matching get
 * or find helper. findCaptionSource can swap an in-manifest caption URI for a timed text URL taken
 * from a VMap.
 */
package extensions

import analytics.PackageSettings
import analytics.Tracker
import android.app.Application
import android.net.Uri
import analytics2.AppCenterTracker
import com.brightcove.player.model.CuePoint
import app.track.AppConfig
import video.events.TargetingAdsEvent
import app.media2.CaptionsEntrySettings
import app.media2.CuePointsData
import app.media2.PlaybackSpeedSetting
import app.media2.PreviewThumbnailDataSourceCollection
import app.media2.SettingsGroup
import app.media2.Track
import app.offlinevideo.AbstractVideoParams
import errortracking.RollbarLogger
import app.analytics3.SentryAnalytics
import tv.telequebec.R
import ads.vast.VMap

// Maps an empty string to null.
private object NullIfEmpty : (String?) -> String? {
    override fun invoke(value: String?): String? {
        return when (value != null) {
            // takeIf turns an empty string into null, while null input falls to the else branch
            // and stays null.
            true -> (value.takeIf { it.isNotEmpty() })
            else -> null
        }
    }
}

/**
 * Mutates each source's properties map directly, so callers see the rewritten url and vmap on the
 * same Video object. Nothing happens when the app context is missing or is not an Application.
 */
fun appendSourceParameters(
    video: com.brightcove.player.model.Video?,
    params: AbstractVideoParams,
) {
    val context = AppConfig.app.context
        ?: return

    val application = (context as? Application)
        ?: return

    // A fresh tracker is configured on every call, with keys read from string resources, before
    // any source is touched.
    val tracker = Tracker.builder
        .configure(
            PackageSettings.builder
                .setPackageName(AppConfig.app.name)
                .build(),
            AppCenterTracker.builder.configure(
                application,
                true,
                context.getString(R.string.app_center_secret),
            ).build(),
            RollbarLogger.getBuilder().setInit(
                true,
            ).build(),
            SentryAnalytics.builder.configure(
                application,
                true,
                context.getString(R.string.sentry_dsn),
            ).build(),
        )
        .build()

    // A null video or a null collection map yields an empty list, so the loop does not run.
    val sourceCollections = video?.sourceCollections?.values.orEmpty()
    for (sourceCollection in sourceCollections) {
        val sources = sourceCollection.sources
        sources.forEach { source ->

            var url: String? = null
            var vmap: String? = null

            var urlBuilder: Uri.Builder? = null
            var vmapBuilder: Uri.Builder? = null

            // If anything in this block throws NoSourceFoundException, the catch below abandons
            // only the current source. Property writes not yet reached are not made, and the loop
            // moves on to the next source.
            try {
                url = source.getStringProperty("url")
                vmap = source.getStringProperty("vmap")

                urlBuilder = url?.toUriBuilder()
                vmapBuilder = vmap?.toUriBuilder()

                // Runs only when targeting parameters exist. One event is built and dispatched per
                // source, even when it collected no invalid pairs.
                params.adTargetingParameters?.let { parameters ->
                    val event = TargetingAdsEvent.builder
                        .setInvalidParams()
                        .build()
                    parameters.forEach {
                        val name = NullIfEmpty(it?.name)
                        val value = NullIfEmpty(it?.value)

                        // Pairs with a null or empty name or value are not appended but recorded
                        // in the event. A missing part becomes an empty string, so name "ppid"
                        // with an empty value is stored as ppid -> "". Two pairs that both lack a
                        // name share the "" key, and the later one overwrites the earlier.
                        if (name.isNullOrEmpty() || value.isNullOrEmpty()) {
                            (event.invalidParams as MutableMap<String, String>)[name.orEmpty()] = value.orEmpty()
                        } else {
                            val encoded = value
                            if (name != null) {
                                if (!urlBuilder.toString().contains(name) && urlBuilder != null) {
                                    // appendQueryParameter percent-encodes both the name and the
                                    // value itself.
                                    urlBuilder?.appendQueryParameter(name, encoded)
                                }
                                if (!vmapBuilder.toString().contains(name) && vmapBuilder != null) {
                                    vmapBuilder?.appendQueryParameter(name, encoded)
                                }
                            }
                        }
                    }

                    tracker.dispatch(event)
                }

                (urlBuilder ?: url)?.let {
                    // Runs only when a builder or a raw string exists, so a source lacking the
                    // property gains no url entry. The builder's toString gives the rewritten URI.
                    source.properties["url"] = it.toString()
                }
                (vmapBuilder ?: vmap)?.let {
                    // Same write-back as for url, applied to the vmap property.
                    source.properties["vmap"] = it.toString()
                }

            } catch (e: com.brightcove.player.controller.NoSourceFoundException) {
                // the source is skipped
            }
        }
    }

}

fun com.brightcove.player.model.Video?.pickPreferredSource(
    withHTTPS: Boolean,
): com.brightcove.player.model.Source? {

    val allSources = arrayListOf<com.brightcove.player.model.Source>()
    val sources = arrayListOf<com.brightcove.player.model.Source>()

    val sourceCollections = this?.sourceCollections?.values.orEmpty()
    sourceCollections.forEach { sourceCollection ->
        val collectionSources = sourceCollection.sources

        // all sources
        allSources.addAll(collectionSources)

        // sources matching the requested scheme
        collectionSources.filter { source ->
            when (withHTTPS) {
                true -> source.url.contains("https://")
                false -> source.url.contains("http://")
            }
        }.let {
            sources.addAll(it)
        }
    }

    // fall back to every source when none matched the scheme
    if (sources.isEmpty() && allSources.isNotEmpty()) {
        sources.addAll(allSources)
    }

    var hlsSource: com.brightcove.player.model.Source? = null
    var dashSource: com.brightcove.player.model.Source? = null
    var mp4Source: com.brightcove.player.model.Source? = null
    // Each assignment overwrites the last, so when several candidates share a delivery type, the
    // last one in collection order is kept.
    sources.forEach { source ->
        when (source.deliveryType) {
            com.brightcove.player.model.DeliveryType.HLS -> {
                hlsSource = source
            }

            com.brightcove.player.model.DeliveryType.DASH -> {
                dashSource = source
            }

            com.brightcove.player.model.DeliveryType.MP4 -> {
                mp4Source = source
            }
            else -> {}
        }
    }

    return hlsSource
        ?: dashSource
        ?: mp4Source
}

/**
 * LinkedHashMap keeps the settings' entry order, and a null entries list gives an empty map.
 */
fun com.brightcove.player.model.Video?.mapAudioTrackLabels(
    playerGroupCollectionSettings: SettingsGroup,
): Map<Track, String?> {
    val map = LinkedHashMap<Track, String?>()
    playerGroupCollectionSettings.entrySettings?.entries?.forEach { entry ->
        map.put(entry, getAudioTrackLabel(entry))
    }
    return map
}

/**
 * Same shape as mapAudioTrackLabels, pairing each speed setting with its playbackSpeed.
 */
fun com.brightcove.player.model.Video?.mapAudioTrackVolumes(
    playerGroupCollectionSettings: SettingsGroup,
): Map<PlaybackSpeedSetting, Float?> {
    val map = LinkedHashMap<PlaybackSpeedSetting, Float?>()
    playerGroupCollectionSettings.speedSettings?.entries?.forEach { entry ->
        map.put(entry, getAudioTrackVolume(entry))
    }
    return map
}

/**
 * Every caption entry gets a key, with null as its value when findCaptionSource finds no source in
 * that language.
 */
fun com.brightcove.player.model.Video?.mapCaptionFormats(
    playerGroupCollectionSettings: SettingsGroup,
    vmap: VMap?,
): Map<CaptionsEntrySettings, Pair<Uri, com.brightcove.player.captioning.BrightcoveCaptionFormat>?> {
    val map = LinkedHashMap<CaptionsEntrySettings, Pair<Uri, com.brightcove.player.captioning.BrightcoveCaptionFormat>?>()
    playerGroupCollectionSettings.otherSettings?.entries?.forEach { entry ->
        map.put(
            entry,
            findCaptionSource(
                captionsEntrySettings = entry,
                vmap = vmap,
            ),
        )
    }
    return map
}

/**
 * First searches cuePoints directly for a "name" property equal to property. A search that
 * succeeds but finds nothing returns null without retrying. Only an exception triggers the
 * fallback below, which converts each element into a CuePoint before comparing. Any failure there
 * yields null.
 */
fun com.brightcove.player.model.Video?.findCuePointByName(
    property: String,
) = runCatching {

    this
        ?.cuePoints
        ?.find {
            it?.properties?.get("name") == property
        }

}.getOrElse {
    runCatching {
        val gson = com.google.gson.Gson()

        val cuePoints =
            this?.cuePoints as? List<*>

        cuePoints?.map {
            // Serialising each element and parsing it back maps its fields onto CuePoint by name.
            // If any element fails to convert, the whole fallback returns null.
            gson.fromJson(gson.toJson(it), CuePoint::class.java) as CuePoint?
        }?.find {
            it?.properties?.get("name") == property
        }
    }.getOrNull()
}

fun com.brightcove.player.model.Video?.getAudioTrackLabel(
    audioTrackEntrySettings: Track,
): String? = audioTrackEntrySettings.track

fun com.brightcove.player.model.Video?.getAudioTrackVolume(
    audioTrackEntrySettings: PlaybackSpeedSetting,
): Float? = audioTrackEntrySettings.playbackSpeed

/**
 * Reads the video's "captionSources" property as a list of (Uri, caption format) pairs, and a
 * missing property gives null. Each pair's URI is resolved first. The first pair whose format
 * language equals the entry's language is then returned, compared case-sensitively.
 */
fun com.brightcove.player.model.Video?.findCaptionSource(
    captionsEntrySettings: CaptionsEntrySettings,
    vmap: VMap?,
): Pair<Uri, com.brightcove.player.captioning.BrightcoveCaptionFormat>? {
    val captionSources =
        this?.properties?.get("captionSources")
            ?: return null

    return ((captionSources as? List<android.util.Pair<*, *>?>)
        ?.mapNotNull { e ->
            val source = e?.first as? Uri
            val captionFormat = e?.second as? com.brightcove.player.captioning.BrightcoveCaptionFormat

            val timedTextUrls = vmap
                ?.extensions
                ?.timedTextUrls
                .orEmpty()
            // Matches a VMap timed text entry by language while ignoring case, so "FR" in the VMap
            // pairs with an "fr" caption format.
            val ttu = timedTextUrls.find {
                captionFormat?.language().equals(it.languageCode, true)
            }

            // An empty URL or a Uri.parse failure gives null here, which leaves the manifest
            // source in use.
            val url = runCatching {
                (ttu?.url?.takeIf { it.isNotEmpty() }?.let {
                    Uri.parse(it)
                })
            }.getOrNull()

            val foundInVMap = source.toString() == "brightcove://in-manifest" && !url?.toString().isNullOrEmpty()

            // Pairs missing either a Uri or a format are dropped by mapNotNull.
            if (source != null && captionFormat != null) {
                (if (foundInVMap && url != null) url else source) to captionFormat
            } else {
                null
            }
        }).orEmpty()

        .find {
            it.second.language().equals(captionsEntrySettings.getLanguage())

        }
}

/**
 * Wraps the non-null video and the optional playback time into CuePointsData.
 */
fun com.brightcove.player.model.Video.createPlaybackTimeInfo(
    playbackTime: Long?,
) = CuePointsData(
    this,
    playbackTime,
)

/**
 * The custom getter has no backing field, so each read creates a new collection from this video
 * instead of caching one.
 */
val com.brightcove.player.model.Video?.previewThumbnailDataSourceCollection
    get() = PreviewThumbnailDataSourceCollection.create(
        video = this,
    )
