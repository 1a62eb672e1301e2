/*
 * Sparse array of values indexed by int. It grows by doubling to fit any written index, counts
 * filled slots, and iterates over filled slots in index order.
 */
package rm

class d_2<T : Any> private constructor(

    private var items: Array<Any?>,

    private var used: Int

) : c_2<T>() {

    constructor() : this(arrayOfNulls(INITIAL_CAPACITY), 0)

    override fun a(): Int = used

    /**
     * An index outside the array returns null instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun get(index: Int): T? = items.getOrNull(index) as T?

    override fun f(index: Int, value: T) {
        // Capacity doubles as often as needed, for example from 20 to 40 to 80, until index fits.
        ensureCapacity(index)

        // The count rises only when an empty slot is filled; overwriting a value leaves it
        // unchanged.
        if (items[index] === null) {
            used = a() + 1
        }

        items[index] = value
    }

    override fun iterator(): Iterator<T> = object : AbstractIterator<T>() {

        private var index = -1

        override fun computeNext() {
            do {
                index++
            }
            // Empty slots are skipped, so iteration yields exactly the written values.
            while (index < items.size && items[index] === null)

            if (index >= items.size) {
                done()
            }
            else {
                @Suppress("UNCHECKED_CAST")
                setNext(items[index] as T)
            }
        }
    }

    private fun ensureCapacity(index: Int) {
        while (items.size <= index) {
            items = items.copyOf(items.size * COLLECTION_SCALE_FACTOR)
        }
    }

    companion object {
        private const val INITIAL_CAPACITY = 20
        private const val COLLECTION_SCALE_FACTOR = 2
    }
}
