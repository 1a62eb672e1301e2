/*
 * Supplies audio-only state to helpers, using the shared AudioOnlyData.instance until
 * mAudioOnlyData is assigned.
 */
package app.audioonly

import app.media2.AudioOnlyData

class AudioOnlyFallbackController : AudioOnlyHost {

    lateinit var mAudioOnlyData: AudioOnlyData

    override val audioOnlyData: AudioOnlyData
        get() = if (::mAudioOnlyData.isInitialized) mAudioOnlyData else AudioOnlyData.instance
}
