/*
 * Callback that receives a selected item of type T and its position.
 */
package app.orientation

interface ItemCallback<T : Any> {
    fun onItemSelected(item: T, position: Int)
}
