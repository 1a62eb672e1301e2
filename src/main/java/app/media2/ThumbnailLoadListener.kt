/*
 * Declares a single callback, onPreviewLoaded, which receives a Setting.
 */
package app.media2

interface ThumbnailLoadListener {
    fun onPreviewLoaded(setting: Setting)
}
