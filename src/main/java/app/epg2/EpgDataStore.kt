/*
 * Holds one guide selection (a channel, its schedule list and a from-date flag) in a map kept in
 * the companion, so every caller of getInstance or getSynchronizedInstance shares the same data.
 * saveSelection writes all three keys together. Each getter casts its key back, or returns null
 * when the key is absent. clear removes all three.
 */
package app.epg2

import se.melravel.tvepg.model.Channel
import se.melravel.tvepg.model.EpgEvent

class EpgDataStore private constructor() {

    private val scheduleKey = "SCHEDULE"
    private val channelContentsKey = "CHANNEL_CONTENTS"
    private val isFromDateKey = "IS_FROM_DATE"

    fun getContent(): Channel? {
        var channelContents: Channel? = null
        // Null when nothing has been saved yet or after clear.
        if(store?.get(channelContentsKey) != null) {
            channelContents = store?.get(channelContentsKey) as Channel
        }
        return channelContents
    }

    fun getScheduleList(): List<EpgEvent>? {
        var scheduleList: List<EpgEvent>? = null
        if(store?.get(scheduleKey) != null) {
            scheduleList= store?.get(scheduleKey) as List<EpgEvent>
        }
        return scheduleList
    }

    fun isFromDate(): Boolean? {
        var openedFromDate: Boolean? = null
        if(store?.get(isFromDateKey) != null) {
            openedFromDate = store?.get(isFromDateKey) as Boolean
        }
        return openedFromDate
    }

    fun saveSelection(
        content: Channel,
        mScheduleData: List<EpgEvent>,
        openedFromDate: Boolean
    ) {
        store?.put(channelContentsKey, content)
        store?.put(scheduleKey, mScheduleData)
        store?.put(isFromDateKey, openedFromDate)
    }

    fun clear() {
        store?.clear()
    }
    companion object {
        private var store: HashMap<String, Any?>? = HashMap()
        private var instance = EpgDataStore()
        @Synchronized
        fun getSynchronizedInstance(): EpgDataStore {
            return getInstance()
        }

        fun getInstance(): EpgDataStore {
            return instance
        }
    }
}
