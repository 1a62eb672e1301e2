/*
 * Callbacks that a listener implements to hear when an ad starts, completes or fails.
 */
package video.events

interface AdEventListener {

    fun onAdStarted()

    fun onAdCompleted()

    fun onAdFailed()
}
