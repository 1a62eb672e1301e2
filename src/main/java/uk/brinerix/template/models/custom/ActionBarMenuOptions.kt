/*
 * Holds one action-bar flag for Chromecast, which can be overwritten from another instance or set
 * to true by a factory.
 */
package uk.brinerix.template.models.custom

class ActionBarMenuOptions(var showChromecast: Boolean = false) {

    fun copy(actionBarMenuOptions : ActionBarMenuOptions) {
        showChromecast = actionBarMenuOptions.showChromecast
    }

    companion object {
        @JvmStatic
        fun getDefaultActionBarMenuOptions(): ActionBarMenuOptions {
            return ActionBarMenuOptions().apply {
                // This default differs from the constructor default, which is false.
                showChromecast = true
            }
        }
    }
}
