/*
 * Exposes the cast player's mini controller as its remote media client, or null when there is no
 * cast player.
 */
package extensions

import app.player2.CastControls

fun CastControls.remoteMediaClient(): com.google.android.gms.cast.framework.media.RemoteMediaClient? = getCastPlayer()?.miniController
