/*
 * Callback contract: accept takes any value; resolve suspends, taking an owner.
 */
package app.callbacks

interface ItemCallback {
    fun accept(value: Any)
    suspend fun resolve(owner: Any)
}
