/*
 * Describes a reminder for a live event: an id, asset id, name, description, start time and
 * optional contents. Two constructors take contents and derive the id and asset id from them. The
 * title-only and empty constructors leave both at -1.
 */
package uk.brinerix.template.models.custom

import okio.ByteString.Companion.encodeUtf8
import uk.brinerix.template.models.dto.Contents

class LiveEventReminder {
    var id = -1
    var assetId = -1
    var name: String? = null
    var description: String? = null
    var startTimeInMills: Long = 0
    var contents: Contents? = null

    constructor(contents: Contents?, startTimeInMills: Long) {
        id = generateReminderId(contents, startTimeInMills)
        assetId = contents?.id ?: -1
        name = contents?.name
        description = contents?.shortDescription
        this.contents = contents
        this.startTimeInMills = startTimeInMills
    }

    constructor(name: String?, description: String?, contents: Contents?, startTimeInMills: Long) {
        id = generateReminderId(contents, startTimeInMills)
        assetId = contents?.id ?: -1
        this.name = name
        this.description = description
        this.startTimeInMills = startTimeInMills
        this.contents = contents
    }

    /**
     * No id is generated here, so reminders built this way all share id -1.
     */
    constructor(title: String?, description: String?, startTimeInMills: Long) {
        name = title
        this.description = description
        this.startTimeInMills = startTimeInMills
    }

    constructor() {}

    /**
     * Does not regenerate the id, so the reminder keeps the id made from its first start time.
     */
    fun setStartTime(startTimeInMills: Long) {
        this.startTimeInMills = startTimeInMills
    }

    companion object {
        fun generateReminderId(contents: Contents?, startTimeInMills: Long): Int {
            val id = contents?.id ?: -1
            val idWithTimestamp = id.toLong() + startTimeInMills
            // Adds the asset id to the start millis, formats the sum as a decimal string and takes
            // the okio ByteString hash of its UTF-8 bytes. Example: asset 5 at start 1000 hashes
            // "1005". So does asset 4 at start 1001, because only the sum is kept.
            return idWithTimestamp.toString().encodeUtf8().hashCode()
        }
    }
}
