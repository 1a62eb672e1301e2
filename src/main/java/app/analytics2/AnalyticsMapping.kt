/*
 * Flattens the map returned by getAnalyticsProperties into one of two sinks: App Center
 * EventProperties for event tracking, or a DEBUG-level LogEntry that takes its name from the
 * caller and stores every data value as a string.
 */
package app.analytics2

import analytics.AnalyticsInterface
import app.analytics.AnalyticsPropertiesProvider
import com.microsoft.appcenter.analytics.EventProperties
import logging.LogConfig
import logging.LogEntry

/**
 * Converts analytics data to Analytics Event format.
 */
fun AnalyticsPropertiesProvider.toAnalyticsEvent(analyticsInterface: AnalyticsInterface): EventProperties {
    return EventProperties().apply {
        getAnalyticsProperties(analyticsInterface).forEach {
            // Int widens to Long and Float widens to Double. A value of any other type, or a null,
            // matches no branch and is dropped without error.
            when (it.value) {
                is Int -> set(it.key, (it.value as Int).toLong())
                is Float -> set(it.key, (it.value as Float).toDouble())
                is Double -> set(it.key, it.value as Double)
                is Long -> set(it.key, it.value as Long)
                is String -> set(it.key, it.value as String)
                is Boolean -> set(it.key, it.value as Boolean)
            }
        }
    }
}

/**
 * Converts analytics data to Analytics LogEntry format.
 */
fun AnalyticsPropertiesProvider.toLogEntry(name: String, analyticsInterface: AnalyticsInterface): LogEntry {
    return LogEntry().apply {
        setLevel(LogConfig.LogLevel.DEBUG)
        setName(name)
        getAnalyticsProperties(analyticsInterface).forEach {
            // Each kept value is stored as its toString text, so an Int 3 and a Long 3 both store
            // "3". Other types are skipped here in the same way as in toAnalyticsEvent.
            when (it.value) {
                is Int -> setData(it.key, (it.value as Int).toString())
                is Float -> setData(it.key, (it.value as Float).toString())
                is Double -> setData(it.key, (it.value as Double).toString())
                is Long -> setData(it.key, (it.value as Long).toString())
                is String -> setData(it.key, it.value as String)
                is Boolean -> setData(it.key, (it.value as Boolean).toString())
            }
        }
    }
}
