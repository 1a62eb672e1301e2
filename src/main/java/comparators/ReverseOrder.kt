/*
 * Orders comparables descending by swapping arguments; reversing returns the NaturalOrder
 * singleton.
 */
package comparators

internal object ReverseOrder : Comparator<Comparable<Any>> {

    override
    fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override
    fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
