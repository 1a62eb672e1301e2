/*
 * Shows a confirmation; the user's answer comes back through the Boolean lambda.
 */
package widget.callbacks

fun interface ConfirmationCallback {
    fun showConfirmation(res: Any, id: Int, callback: (Boolean) -> Unit, paused: Boolean, force: Boolean)
}
