/*
 * Invokes the callback with the new audio-only support flag, and only when that flag differs from
 * wasAudioOnly.
 */
package app.audioonly

fun notifyIfAudioOnlyChanged(host: AudioOnlyHost, wasAudioOnly: Boolean, onAudioOnlyStatusChanged: (Boolean) -> Unit) {
    val nowAudioOnly = host.audioOnlyData.isAudioOnlySupported()
    if (wasAudioOnly != nowAudioOnly) {
        onAudioOnlyStatusChanged(nowAudioOnly)
    }
}
