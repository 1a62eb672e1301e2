package utils

/**
 * Whether the app is to restart once the current screen allows it.
 */
var isRestartPending: Boolean = false
    private set

fun setRestartPending(value: Boolean) {
    isRestartPending = value
}
