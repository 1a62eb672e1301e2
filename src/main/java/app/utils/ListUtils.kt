/*
 * Helpers that accept null lists, usable as static methods from Java, with small single-method
 * interfaces for predicates, consumers and transformers. A null list gives an empty list, null,
 * false or -1, depending on the helper. A null predicate matches no item.
 */
package app.utils

object ListUtils {
    @JvmStatic
    fun <T> filter(list: List<T>?, predicate: Predicate<T>?): List<T> {
        if (list == null) return emptyList()
        val result: MutableList<T> = ArrayList()
        for (item in list) {
            // With a null predicate no item is added, so filter returns an empty list.
            val isApplied = predicate != null && predicate.apply(item)
            if (isApplied) {
                result.add(item)
            }
        }
        return result
    }

    @JvmStatic
    fun <T> find(list: List<T>?, predicate: Predicate<T>?): T? {
        if (list == null) return null
        for (item in list) {
            val isApplied = predicate != null && predicate.apply(item)
            if (isApplied) {
                return item
            }
        }
        return null
    }

    fun interface Predicate<T> {
        fun apply(item: T): Boolean
    }

    @JvmStatic
    fun <T> forEachItem(list: List<T>?, applier: Consumer<T>?): List<T> {
        // toList copies the list, so the applier walks a snapshot, and that copy is what is
        // returned.
        val safeList = list?.toList() ?: emptyList()
        // A null applier still walks the list, doing nothing.
        safeList.forEach { applier?.apply(it) }
        return safeList
    }

    fun interface Consumer<T> {
        fun apply(item: T)
    }

    /**
     * Returns true if at least one element matches the given [predicate].
     */

    @JvmStatic
    fun <T> any(list: List<T>?, predicate: Predicate<T>?): Boolean {
        // An empty list or a null predicate returns false before any item is tested.
        if (list.isNullOrEmpty()) return false
        if (predicate == null) return false

        for (item in list) {
            if (predicate.apply(item))
                return true
        }
        return false
    }

    fun interface Transformer<T, E> {
        /**
         * A null result means "no value"; mapNotNull drops it.
         */
        fun apply(item: T): E?
    }

    fun interface Supplier<T> {
        fun get(): T
    }

    @JvmStatic
    fun <T> indexOfFirst(list: List<T>?, predicate: Predicate<T>?): Int {
        list ?: return -1

        for(item in list) {
            // The index comes from indexOf, so it is the first element equal to the match. A match
            // that is null returns -1.
            if (predicate?.apply(item) == true) return if (item != null) list.indexOf(item) else -1
        }
        return -1
    }

    @JvmStatic
    fun <E, T> mapNotNull(list: List<T>?, transformer: Transformer<T, E>?): List<E> {
        val listNew = ArrayList<E>()

        list ?: return emptyList()

        for(item in list) {
            // A null transformer yields null for every item, so the result is empty.
            val transformedItem = transformer?.apply(item)
            if (transformedItem != null) listNew.add(transformedItem)
        }
        return listNew
    }
}
