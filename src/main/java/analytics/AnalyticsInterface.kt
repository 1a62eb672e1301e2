package analytics

/**
 * Handed to events so they can tell which tracker asks for their name and properties.
 */
interface AnalyticsInterface
