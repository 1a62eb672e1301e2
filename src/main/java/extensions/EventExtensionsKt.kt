/*
 * Joins an event's errorMessage, error exception message and message properties, space-separated,
 * empty when missing.
 */
package extensions

import com.brightcove.player.event.Event

fun Event?.getErrorText() = "${this?.properties?.get("errorMessage")?.toString() ?: ""} ${(this?.properties?.get("error") as Exception?)?.message ?: ""} ${this?.properties?.get("message")?.toString() ?: ""}"
