/*
 * Holds the audio-only state of an asset: whether audio-only is supported, whether the player
 * settings enable it, and an image URL. isAudioOnly is true only when both flags are set, and
 * updateFromSettings refreshes both flags together. Equality and hashing cover all three fields.
 * The companion lazily creates one shared instance with an empty URL and both flags false.
 */
package app.media2

import app.track.PlayerSettings
import extensions.isWebUrl

class AudioOnlyData(
    assetImageUrl: String
    , private var audioOnlySupported: Boolean
    , private var audioOnlyEnabled: Boolean
) {
    var assetImageUrl : String = assetImageUrl
        private set

    constructor() : this("", false, false)

    fun isAudioOnlySupported(): Boolean = audioOnlySupported
    fun isAudioOnly(): Boolean = audioOnlySupported && audioOnlyEnabled
    fun hasAssetImageUrl(): Boolean = assetImageUrl.isWebUrl()

    /**
     * Enabled comes from the settings and supported from the caller, so isAudioOnly stays false
     * while supported is false, whatever the settings say.
     */
    fun updateFromSettings(supported: Boolean,  playerSettings: PlayerSettings) {
        audioOnlySupported = supported
        audioOnlyEnabled = playerSettings.isAudioOnlyEnabled
    }

    fun setAssetImageUrl(url: String?) {
        // Kotlin turns a null String? into the text "null", so a null argument stores "null" and
        // not an empty string.
        assetImageUrl = url.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioOnlyData) return false

        if (assetImageUrl != other.assetImageUrl) return false
        if (audioOnlySupported != other.audioOnlySupported) return false
        if (audioOnlyEnabled != other.audioOnlyEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assetImageUrl.hashCode()
        // Each flag adds 1 or 0 after multiplying by 31, using the same three fields as equals so
        // equal objects hash alike.
        result = 31 * result + (if (audioOnlySupported) 1 else 0)
        result = 31 * result + (if (audioOnlyEnabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "AudioOnlyData(assetImageUrl=$assetImageUrl" +
                ", isAudioOnlySupported=$audioOnlySupported" +
                ", isAudioOnlyEnabled=$audioOnlyEnabled" +
                ")"
    }

    companion object {
        private val provider: Lazy<AudioOnlyData> = lazy { AudioOnlyData() }

        val instance get() = provider.value
    }
}
