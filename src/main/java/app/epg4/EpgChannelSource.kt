package app.epg4

import app.epg.callback.ChannelSourceCallback

/**
 * Supplies the EPG view with its channel ids and reminder updates.
 */
abstract class EpgChannelSource(private val epgViewAdapter: ChannelSourceCallback) {

    /**
     * List of all ChannelIds used by current epgView
     */
    abstract fun getChannelIds(): List<Long>?

    /**
     * Update reminder in epgView
     */
    abstract fun updateReminder(id: Long, callback: (Boolean) -> Unit)
}
