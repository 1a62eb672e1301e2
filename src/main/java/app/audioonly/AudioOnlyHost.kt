/*
 * Contract for anything that exposes the AudioOnlyData the audio-only helpers read and update.
 */
package app.audioonly

import app.media2.AudioOnlyData

interface AudioOnlyHost {

    val audioOnlyData: AudioOnlyData

}
