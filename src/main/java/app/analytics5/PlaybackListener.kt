/*
 * Marker interface that inherits AdEventListener's callbacks and declares no members of its own.
 */
package app.analytics5

import video.events.AdEventListener

interface PlaybackListener : AdEventListener
