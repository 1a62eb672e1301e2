/*
 * Callback that delivers a single non-null text string.
 */
package widget.callbacks

interface TextCallback {
    fun onText(text: String)
}
