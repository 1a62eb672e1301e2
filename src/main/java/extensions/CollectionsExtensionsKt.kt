package extensions

/**
* A function used to iterate items stored in [Iterator]
*
* @param onItemAction Listener to push management of items iteration to the listener, return true if you will handle iteration manually
* @param onFinish Listener to handle finishing iterating items
*
*/
fun <T> Iterator<T>.iterateItems(onItemAction: (item: T?, nextAction: () -> Unit) -> Boolean, onFinish: () -> Unit) {
    if (hasNext()) {
        val item = next()
        // nextAction continues on this same iterator, so it should be called at most once per
        // item.
        val nextAction = { iterateItems(onItemAction, onFinish) }
        if (item == null || !onItemAction(item, nextAction)) {
            // Each item handled synchronously adds a stack frame until onFinish runs.
            iterateItems(onItemAction, onFinish)
        }
    } else {
        // Runs when the iterator has no more items, straight away for an empty list.
        onFinish()
    }
}

/**
 *  Suspended operation to iterate items stored in [Iterator]
 *
 *  @param onItemAction Listener to push management of items iteration to the listener, return true if you will handle iteration manually
 *  @param onFinish Listener to handle finishing iterating items
 */
suspend fun <T> Iterator<T>.iterateSuspended(onItemAction: suspend (item: T?, nextAction: suspend () -> Unit) -> Boolean, onFinish: suspend () -> Unit) {
    if (hasNext()) {
        val item = next()
        val nextAction: suspend () -> Unit = {
            iterateSuspended(onItemAction, onFinish)
        }
        // Returning true hands control to onItemAction; iteration then continues only when it
        // calls nextAction.
        if (item == null || !onItemAction(item, nextAction)) {
            iterateSuspended(onItemAction, onFinish)
        }
    } else {
        onFinish()
    }
}


/**
 *  A method to iterate and remove items from [MutableIterator] if specified `condition` suits
 *
 *  @param condition Conditions for removing current item
 */
fun <T> MutableIterator<T>.removeIf(condition: (T?) -> Boolean) {
    while (hasNext()) {
        val removeItem = next()
        // Null elements are never passed to condition and are kept.
        if (removeItem != null && condition(removeItem)) remove()
    }
}

/**
 *  Function to iterate items of [List] from start to end and execute `onItemAction` and continuing iteration in case not stopped iteration manually inside `onItemAction`
 *
 * @param onItemAction Listener to execute action over each item
 * @param onFinish Listener to start executing next steps when iteration is finished
 */
fun <T> List<T>.forEachItem(onItemAction: (T?, () -> Unit) -> Boolean, onFinish: () -> Unit) {
    // Uses a fresh iterator, so every call starts from the first item.
    this.iterator().iterateItems(onItemAction, onFinish)
}

/**
 *  Function to iterate items of [List] from start to end and execute `onItemAction` and continuing iteration in case not stopped iteration manually inside `onItemAction`
 *
 * @param onItemAction Listener to execute action over each item, suspended
 * @param onFinish Listener to start executing next steps when iteration is finished, suspended
 */
suspend fun <T> List<T>.forEachSuspended(onItemAction: suspend (T?, suspend () -> Unit) -> Boolean, onFinish: suspend () -> Unit = {}) {
    this.iterator().iterateSuspended(onItemAction, onFinish)
}

/**
 *  A method to iterate and remove items from [MutableList] if specified `condition` suits
 *
 *  @param condition Conditions for removing current item
 */
fun <T> MutableList<T>.removeIf(condition: (T?) -> Boolean) = this.iterator().removeIf(condition)
