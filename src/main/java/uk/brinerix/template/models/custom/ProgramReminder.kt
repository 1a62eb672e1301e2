/*
 * Mutable record of one program reminder, with its ids, channel, optional text and image, start
 * time and live flag.
 */
package uk.brinerix.template.models.custom

import android.graphics.Bitmap

class ProgramReminder(
    var reminderId: Long,
    var id: Int,
    var channelId: Int,
    var title: String?,
    var description: String?,
    var image: Bitmap?,
    var startTimeMillis: Long,
    var isLive: Boolean
) {

    /**
     * Builds an empty reminder with zeros, nulls and false, ready for fields to be set afterwards.
     */
    constructor(): this(
        reminderId = 0,
        id = 0,
        channelId = 0,
        title = null,
        description = null,
        image = null,
        startTimeMillis = 0,
        isLive = false
    )
}
